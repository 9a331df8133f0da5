package res;

/** The attribute sets read by index outside R (com.renneza.R.styleable's). */
public final class Styleable {
    private Styleable() {}
    /** 0: aspectRatio (float), 1: aspectRatioEnabled (boolean), 2: dominantMeasurement (int) */
    public static final int[] ASPECT_RATIO_FRAME_LAYOUT = com.renneza.R.styleable.AspectRatioFrameLayout;
}
