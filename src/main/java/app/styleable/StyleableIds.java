package app.styleable;

/**
 * Attribute id arrays used for styled attribute lookups.
 */
public final class StyleableIds {

    /**
     * Zero-length array: it has no valid index, so any positional read such as attrIds1[0] throws
     * ArrayIndexOutOfBoundsException, and every other empty field below behaves the same way.
     */
    public static final  int[] attrIds1= {
    };

    /**
     * The bare {} initializer here and the new int[] {} form used by other fields both create a
     * fresh zero-length int array, so the two spellings are interchangeable.
     */
    public static final  int[] attrIds2= {
    };

    /**
     * One element at index 0; the same value also sits at index 0 of attrIds51 and attrIds83, but
     * those are separate arrays, so writing into one leaves the others unchanged.
     */
    public static final  int[] attrIds3= {
            /*0*/ 16842931
    };

    /**
     * final fixes only the reference, not the contents: any code that can see this class can
     * overwrite index 0, and every reader then sees the new value because one shared array is
     * handed out, not a copy per access.
     */
    public static final  int[] attrIds4= {
            /*0*/ 16843071
    };

    public static final  int[] attrIds5= new int[] {
    };

    /**
     * Indices 0 to 5 in ascending order; index 3 holds 2130969149, so inserting a smaller value
     * ahead of it would move that entry to index 4 and shift every later index by one.
     */
    public static final  int[] attrIds6= {
            /*0*/ 2130968657,
            /*1*/ 2130968664,
            /*2*/ 2130968821,
            /*3*/ 2130969149,
            /*4*/ 2130969709,
            /*5*/ 2130969861
    };

    public static final  int[] attrIds7= {
            /*0*/ 2130969051,
            /*1*/ 2130969195
    };

    public static final  int[] attrIds8= {
            /*0*/ 2130968616,
            /*1*/ 2130968618
    };

    public static final  int[] attrIds9= {
            /*0*/ 2130968630,
            /*1*/ 2130969748
    };

    public static final  int[] attrIds10= new int[] {
    };

    /**
     * Holds the same six values in the same order as attrIds148, yet it is a distinct array
     * object, so attrIds11 == attrIds148 is false while Arrays.equals on the two is true.
     */
    public static final  int[] attrIds11= {
            /*0*/ 16843036,
            /*1*/ 16843156,
            /*2*/ 16843157,
            /*3*/ 16843158,
            /*4*/ 16843532,
            /*5*/ 16843533
    };

    /**
     * The value at index 0 also appears in attrIds66 at index 1, attrIds106 at index 1, attrIds147
     * at index 0 and attrIds169 at index 0, and the value at index 1 is the lone entry of
     * attrIds149.
     */
    public static final  int[] attrIds12= {
            /*0*/ 16842960,
            /*1*/ 16843161
    };

    public static final  int[] attrIds13= {
            /*0*/ 16843161,
            /*1*/ 16843849,
            /*2*/ 16843850,
            /*3*/ 16843851
    };

    public static final  int[] attrIds14= {
    };

    public static final  int[] attrIds15= {
            /*0*/ 2130969685,
            /*1*/ 2130969686,
            /*2*/ 2130969690,
            /*3*/ 2130969691
    };

    public static final  int[] attrIds16= {
            /*0*/ 2130969325,
            /*1*/ 2130969326,
            /*2*/ 2130969327
    };

    public static final  int[] attrIds17= new int[] {
    };

    /**
     * Mixed widths: index 0 holds a value near 16.8 million and indices 1 to 3 hold values near
     * 2.13 billion, so ascending order puts the smaller one first; every array here that mixes the
     * two sizes keeps this layout.
     */
    public static final  int[] attrIds18= {
            /*0*/ 16843033,
            /*1*/ 2130969674,
            /*2*/ 2130969844,
            /*3*/ 2130969845
    };

    public static final  int[] attrIds19= {
            /*0*/ 16843074,
            /*1*/ 2130969838,
            /*2*/ 2130969839,
            /*3*/ 2130969840
    };

    /**
     * Indices 5 and 6 hold 16843666 and 16843667; index 0, 16842804, is also index 0 of attrIds102
     * and attrIds159.
     */
    public static final  int[] attrIds20= {
            /*0*/ 16842804,
            /*1*/ 16843117,
            /*2*/ 16843118,
            /*3*/ 16843119,
            /*4*/ 16843120,
            /*5*/ 16843666,
            /*6*/ 16843667
    };

    public static final  int[] attrIds21= {
    };

    public static final  int[] attrIds22= {
    };

    public static final  int[] attrIds23= {
            /*0*/ 2130968642,
            /*1*/ 2130968643,
            /*2*/ 2130968998
    };

    public static final  int[] attrIds24= {
    };

    public static final  int[] attrIds25= {
    };

    public static final  int[] attrIds26= {
    };

    /**
     * The last two values, 2130969616 at index 3 and 2130969624 at index 4, are the whole of
     * attrIds99, where they sit at indices 0 and 1.
     */
    public static final  int[] attrIds27= {
            /*0*/ 16843072,
            /*1*/ 2130968910,
            /*2*/ 2130969207,
            /*3*/ 2130969616,
            /*4*/ 2130969624
    };

    public static final  int[] attrIds28= {
    };

    public static final  int[] attrIds29= {
            /*0*/ 2130968626
    };

    public static final  int[] attrIds30= {
            /*0*/ 2130969570,
            /*1*/ 2130969627
    };

    public static final  int[] attrIds31= new int[] {
    };

    /**
     * Eleven consecutive values, so the entry at index i equals 2130968750 + i; for example index
     * 10 gives 2130968750 + 10 = 2130968760.
     */
    public static final  int[] attrIds32= {
            /*0*/ 2130968750,
            /*1*/ 2130968751,
            /*2*/ 2130968752,
            /*3*/ 2130968753,
            /*4*/ 2130968754,
            /*5*/ 2130968755,
            /*6*/ 2130968756,
            /*7*/ 2130968757,
            /*8*/ 2130968758,
            /*9*/ 2130968759,
            /*10*/ 2130968760
    };

    public static final  int[] attrIds33= {
            /*0*/ 16843016,
            /*1*/ 2130968764,
            /*2*/ 2130968765,
            /*3*/ 2130968766
    };

    public static final  int[] attrIds34= new int[] {
    };

    /**
     * Indices 4 and 6, 2130969613 and 2130969650, reappear at indices 2 and 3 of attrIds91, so the
     * same value is reached through a different index depending on which array is used.
     */
    public static final  int[] attrIds35= {
            /*0*/ 2130968769,
            /*1*/ 2130968790,
            /*2*/ 2130968791,
            /*3*/ 2130968792,
            /*4*/ 2130969613,
            /*5*/ 2130969649,
            /*6*/ 2130969650
    };

    public static final  int[] attrIds36= {
    };

    public static final  int[] attrIds37= {
            /*0*/ 2130969190,
            /*1*/ 2130969192,
            /*2*/ 2130969193
    };

    public static final  int[] attrIds38= {
            /*0*/ 2130968810,
            /*1*/ 2130968813
    };

    /**
     * Index 1 holds 2130969388, which is also the only value of attrIds128.
     */
    public static final  int[] attrIds39= {
            /*0*/ 2130968811,
            /*1*/ 2130969388,
            /*2*/ 2130969614
    };

    public static final  int[] attrIds40= {
    };

    public static final  int[] attrIds41= {
            /*0*/ 2130969255,
            /*1*/ 2130969256
    };

    /**
     * Index 0, 16843173, also opens attrIds69 and sits at index 2 of attrIds118, and index 1,
     * 16843551, is also index 1 of attrIds127.
     */
    public static final  int[] attrIds42= {
            /*0*/ 16843173,
            /*1*/ 16843551,
            /*2*/ 16844359,
            /*3*/ 2130968627,
            /*4*/ 2130969240
    };

    public static final  int[] attrIds43= {
            /*0*/ 16843015,
            /*1*/ 2130968730,
            /*2*/ 2130968740,
            /*3*/ 2130968741
    };

    public static final  int[] attrIds44= new int[] {
    };

    public static final  int[] attrIds45= new int[] {
    };

    public static final  int[] attrIds46= {
            /*0*/ 2130969577,
            /*1*/ 2130969578,
            /*2*/ 2130969579,
            /*3*/ 2130969580
    };

    public static final  int[] attrIds47= {
            /*0*/ 2130968918,
            /*1*/ 2130969551
    };

    public static final  int[] attrIds48= new int[] {
    };

    public static final  int[] attrIds49= new int[] {
    };

    public static final  int[] attrIds50= {
            /*0*/ 2130969239,
            /*1*/ 2130969693
    };

    /**
     * Indices 1 to 3 run 2130969252 to 2130969254, and attrIds41 continues that run with
     * 2130969255 and 2130969256.
     */
    public static final  int[] attrIds51= {
            /*0*/ 16842931,
            /*1*/ 2130969252,
            /*2*/ 2130969253,
            /*3*/ 2130969254,
            /*4*/ 2130969303,
            /*5*/ 2130969316,
            /*6*/ 2130969317
    };

    public static final  int[] attrIds52= new int[] {
    };

    public static final  int[] attrIds53= new int[] {
    };

    /**
     * Its single value is the same as index 1 of attrIds56.
     */
    public static final  int[] attrIds54= {
            /*0*/ 2130969023
    };

    public static final  int[] attrIds55= {
            /*0*/ 2130968724,
            /*1*/ 2130968982,
            /*2*/ 2130969847
    };

    public static final  int[] attrIds56= {
            /*0*/ 2130968824,
            /*1*/ 2130969023,
            /*2*/ 2130969062,
            /*3*/ 2130969063,
            /*4*/ 2130969155,
            /*5*/ 2130969637,
            /*6*/ 2130969641
    };

    public static final  int[] attrIds57= {
            /*0*/ 2130968689,
            /*1*/ 2130968690
    };

    public static final  int[] attrIds58= new int[] {
    };

    public static final  int[] attrIds59= new int[] {
    };

    public static final  int[] attrIds60= new int[] {
    };

    /**
     * Its single value equals index 0 of attrIds57, so it is that array with the second entry
     * removed.
     */
    public static final  int[] attrIds61= {
            /*0*/ 2130968689
    };

    public static final  int[] attrIds62= {
            /*0*/ 2130969225,
            /*1*/ 2130969335
    };

    /**
     * Seven consecutive values, so index i holds 2130969127 + i; for example index 6 gives
     * 2130969133.
     */
    public static final  int[] attrIds63= {
            /*0*/ 2130969127,
            /*1*/ 2130969128,
            /*2*/ 2130969129,
            /*3*/ 2130969130,
            /*4*/ 2130969131,
            /*5*/ 2130969132,
            /*6*/ 2130969133
    };

    public static final  int[] attrIds64= new int[] {
    };

    public static final  int[] attrIds65= {
            /*0*/ 16843017,
            /*1*/ 16843264,
            /*2*/ 2130969139
    };

    public static final  int[] attrIds66= {
            /*0*/ 16842755,
            /*1*/ 16842960,
            /*2*/ 16842961
    };

    /**
     * Keeps the first and third values of attrIds66 and drops 16842960, so index 1 here holds what
     * attrIds66 stores at index 2.
     */
    public static final  int[] attrIds67= {
            /*0*/ 16842755,
            /*1*/ 16842961
    };

    public static final  int[] attrIds68= {
    };

    public static final  int[] attrIds69= {
            /*0*/ 16843173,
            /*1*/ 16844052
    };

    public static final  int[] attrIds70= {
            /*0*/ 2130969168
    };

    public static final  int[] attrIds71= {
    };

    public static final  int[] attrIds72= {
    };

    public static final  int[] attrIds73= {
    };

    public static final  int[] attrIds74= new int[] {
    };

    public static final  int[] attrIds75= new int[] {
    };

    public static final  int[] attrIds76= new int[] {
    };

    public static final  int[] attrIds77= new int[] {
    };

    public static final  int[] attrIds78= {
    };

    public static final  int[] attrIds79= new int[] {
    };

    public static final  int[] attrIds80= new int[] {
    };

    public static final  int[] attrIds81= {
    };

    public static final  int[] attrIds82= {
    };

    public static final  int[] attrIds83= {
            /*0*/ 16842931,
            /*1*/ 16842996,
            /*2*/ 16842997,
            /*3*/ 16843137
    };

    public static final  int[] attrIds84= {
            /*0*/ 2130969187,
            /*1*/ 2130969191,
            /*2*/ 2130969885
    };

    public static final  int[] attrIds85= {
            /*0*/ 16843436,
            /*1*/ 16843437
    };

    public static final  int[] attrIds86= {
            /*0*/ 2130968799,
            /*1*/ 2130969180,
            /*2*/ 2130969181
    };

    /**
     * Indices 0 to 3 are consecutive from 2130968659, and index 4 jumps to 2130968666, which is
     * also index 0 of attrIds103 and index 1 of attrIds166.
     */
    public static final  int[] attrIds87= {
            /*0*/ 2130968659,
            /*1*/ 2130968660,
            /*2*/ 2130968661,
            /*3*/ 2130968662,
            /*4*/ 2130968666
    };

    public static final  int[] attrIds88= {
            /*0*/ 2130969360,
            /*1*/ 2130969361,
            /*2*/ 2130969362,
            /*3*/ 2130969363,
            /*4*/ 2130969364,
            /*5*/ 2130969365
    };

    public static final  int[] attrIds89= {
            /*0*/ 16843296,
            /*1*/ 16843916,
            /*2*/ 2130969015,
            /*3*/ 2130969644,
            /*4*/ 2130969645,
            /*5*/ 2130969646,
            /*6*/ 2130969647
    };

    public static final  int[] attrIds90= {
    };

    public static final  int[] attrIds91= {
            /*0*/ 16842766,
            /*1*/ 2130968768,
            /*2*/ 2130969613,
            /*3*/ 2130969650
    };

    public static final  int[] attrIds92= {
    };

    public static final  int[] attrIds93= {
    };

    public static final  int[] attrIds94= new int[] {
    };

    public static final  int[] attrIds95= new int[] {
    };

    public static final  int[] attrIds96= {
            /*0*/ 2130969688,
            /*1*/ 2130969689
    };

    public static final  int[] attrIds97= {
            /*0*/ 2130968988,
            /*1*/ 2130968993,
            /*2*/ 2130968994,
            /*3*/ 2130968996,
            /*4*/ 2130969246
    };

    /**
     * Index 0 matches index 2 of attrIds43, and index 1, 2130969902, is the only value of
     * attrIds152.
     */
    public static final  int[] attrIds98= {
            /*0*/ 2130968740,
            /*1*/ 2130969902
    };

    public static final  int[] attrIds99= {
            /*0*/ 2130969616,
            /*1*/ 2130969624
    };

    /**
     * Two runs: indices 0 to 3 hold 2130969823 to 2130969826 and indices 4 to 6 hold 2130969880 to
     * 2130969882, so index 4 is 2130969880 + (4 - 4).
     */
    public static final  int[] attrIds100= {
            /*0*/ 2130969823,
            /*1*/ 2130969824,
            /*2*/ 2130969825,
            /*3*/ 2130969826,
            /*4*/ 2130969880,
            /*5*/ 2130969881,
            /*6*/ 2130969882
    };

    /**
     * attrIds101 and attrIds102 differ only at index 0; indices 1 and 2 hold the same two values
     * in both.
     */
    public static final  int[] attrIds101= {
            /*0*/ 16843958,
            /*1*/ 16844159,
            /*2*/ 2130969334
    };

    public static final  int[] attrIds102= {
            /*0*/ 16842804,
            /*1*/ 16844159,
            /*2*/ 2130969334
    };

    public static final  int[] attrIds103= {
            /*0*/ 2130968666,
            /*1*/ 2130968812,
            /*2*/ 2130969238
    };

    public static final  int[] attrIds104= {
            /*0*/ 2130969353,
            /*1*/ 2130969355,
            /*2*/ 2130969502,
            /*3*/ 2130969706,
            /*4*/ 2130969848
    };

    public static final  int[] attrIds105= {
            /*0*/ 16843039,
            /*1*/ 16843040
    };

    public static final  int[] attrIds106= {
            /*0*/ 16842766,
            /*1*/ 16842960,
            /*2*/ 16843156,
            /*3*/ 16843230,
            /*4*/ 16843231,
            /*5*/ 16843232
    };

    public static final  int[] attrIds107= {
    };

    public static final  int[] attrIds108= new int[] {
    };

    public static final  int[] attrIds109= {
            /*0*/ 2130969446,
            /*1*/ 2130969447,
            /*2*/ 2130969448,
            /*3*/ 2130969449,
            /*4*/ 2130969450,
            /*5*/ 2130969451
    };

    public static final  int[] attrIds110= {
    };

    /**
     * Uses the new int[] form with contents, which builds the same kind of array as the bare
     * braces; the eight consecutive values give index i = 2130969481 + i, so index 7 gives
     * 2130969488.
     */
    public static final  int[] attrIds111= new int[] {
            /*0*/ 2130969481,
            /*1*/ 2130969482,
            /*2*/ 2130969483,
            /*3*/ 2130969484,
            /*4*/ 2130969485,
            /*5*/ 2130969486,
            /*6*/ 2130969487,
            /*7*/ 2130969488
    };

    public static final  int[] attrIds112= {
            /*0*/ 2130969513,
            /*1*/ 2130969516
    };

    public static final  int[] attrIds113= {
    };

    /**
     * Index 4, 2130969492, is also index 3 of attrIds127.
     */
    public static final  int[] attrIds114= {
            /*0*/ 2130968638,
            /*1*/ 2130968956,
            /*2*/ 2130969248,
            /*3*/ 2130969452,
            /*4*/ 2130969492,
            /*5*/ 2130969638
    };

    public static final  int[] attrIds115= {
            /*0*/ 2130968974,
            /*1*/ 2130969249
    };

    public static final  int[] attrIds116= {
            /*0*/ 2130969750,
            /*1*/ 2130969751,
            /*2*/ 2130969752
    };

    public static final  int[] attrIds117= {
            /*0*/ 16843087,
            /*1*/ 16843161,
            /*2*/ 2130969498
    };

    public static final  int[] attrIds118= {
            /*0*/ 16843093,
            /*1*/ 16843097,
            /*2*/ 16843173,
            /*3*/ 2130969356,
            /*4*/ 2130969616
    };

    public static final  int[] attrIds119= {
    };

    public static final  int[] attrIds120= {
    };

    public static final  int[] attrIds121= {
    };

    public static final  int[] attrIds122= {
            /*0*/ 16843014,
            /*1*/ 16843087,
            /*2*/ 2130969714
    };

    public static final  int[] attrIds123= {
            /*0*/ 2130968809,
            /*1*/ 2130969749
    };

    public static final  int[] attrIds124= {
    };

    /**
     * Index 0, 16843126, also appears at index 1 of attrIds143.
     */
    public static final  int[] attrIds125= {
            /*0*/ 16843126,
            /*1*/ 16843465,
            /*2*/ 2130969519
    };

    public static final  int[] attrIds126= {
            /*0*/ 2130969684
    };

    public static final  int[] attrIds127= {
            /*0*/ 16842972,
            /*1*/ 16843551,
            /*2*/ 2130969291,
            /*3*/ 2130969492,
            /*4*/ 2130969912
    };

    public static final  int[] attrIds128= {
            /*0*/ 2130969388
    };

    public static final  int[] attrIds129= {
            /*0*/ 2130969443,
            /*1*/ 2130969903
    };

    public static final  int[] attrIds130= {
            /*0*/ 2130969521,
            /*1*/ 2130969528
    };

    public static final  int[] attrIds131= new int[] {
    };

    public static final  int[] attrIds132= {
            /*0*/ 2130969196
    };

    public static final  int[] attrIds133= {
            /*0*/ 2130968696
    };

    public static final  int[] attrIds134= {
    };

    public static final  int[] attrIds135= {
    };

    /**
     * Ten values from 2130968938 with 2130968943 absent, so index i is 2130968938 + i only for
     * indices 0 to 4; from index 5 it is 2130968938 + i + 1, for example index 9 gives 2130968948.
     */
    public static final  int[] attrIds136= {
            /*0*/ 2130968938,
            /*1*/ 2130968939,
            /*2*/ 2130968940,
            /*3*/ 2130968941,
            /*4*/ 2130968942,
            /*5*/ 2130968944,
            /*6*/ 2130968945,
            /*7*/ 2130968946,
            /*8*/ 2130968947,
            /*9*/ 2130968948
    };

    public static final  int[] attrIds137= new int[] {
    };

    public static final  int[] attrIds138= new int[] {
    };

    public static final  int[] attrIds139= {
            /*0*/ 2130968737,
            /*1*/ 2130968874,
            /*2*/ 2130969594
    };

    public static final  int[] attrIds140= {
    };

    public static final  int[] attrIds141= {
            /*0*/ 2130969653,
            /*1*/ 2130969654,
            /*2*/ 2130969655
    };

    public static final  int[] attrIds142= {
    };

    public static final  int[] attrIds143= {
            /*0*/ 16842930,
            /*1*/ 16843126,
            /*2*/ 16843131,
            /*3*/ 16843362,
            /*4*/ 2130969555
    };

    public static final  int[] attrIds144= {
            /*0*/ 2130969562,
            /*1*/ 2130969602,
            /*2*/ 2130969603
    };

    public static final  int[] attrIds145= {
    };

    public static final  int[] attrIds146= {
    };

    public static final  int[] attrIds147= {
            /*0*/ 16842960,
            /*1*/ 2130968917
    };

    /**
     * Same contents as attrIds11 in a separate array object.
     */
    public static final  int[] attrIds148= {
            /*0*/ 16843036,
            /*1*/ 16843156,
            /*2*/ 16843157,
            /*3*/ 16843158,
            /*4*/ 16843532,
            /*5*/ 16843533
    };

    /**
     * Its one value also appears at index 1 of attrIds12, index 0 of attrIds13 and index 1 of
     * attrIds117.
     */
    public static final  int[] attrIds149= {
            /*0*/ 16843161
    };

    public static final  int[] attrIds150= {
            /*0*/ 2130968978
    };

    public static final  int[] attrIds151= new int[] {
    };

    public static final  int[] attrIds152= {
            /*0*/ 2130969902
    };

    /**
     * Index 1 matches index 1 of attrIds169, and index 2, 16843087, also appears at index 0 of
     * attrIds117 and index 1 of attrIds122.
     */
    public static final  int[] attrIds153= {
            /*0*/ 16842754,
            /*1*/ 16842994,
            /*2*/ 16843087
    };

    /**
     * The largest array, with 27 values: indices 0 to 21 hold 2130969719 + i, then 2130969741 is
     * skipped, so indices 22 and 23 hold 2130969719 + i + 1, then 2130969744 is skipped, so
     * indices 24 to 26 hold 2130969719 + i + 2; for example index 24 gives 2130969745.
     */
    public static final  int[] attrIds154= {
            /*0*/ 2130969719,
            /*1*/ 2130969720,
            /*2*/ 2130969721,
            /*3*/ 2130969722,
            /*4*/ 2130969723,
            /*5*/ 2130969724,
            /*6*/ 2130969725,
            /*7*/ 2130969726,
            /*8*/ 2130969727,
            /*9*/ 2130969728,
            /*10*/ 2130969729,
            /*11*/ 2130969730,
            /*12*/ 2130969731,
            /*13*/ 2130969732,
            /*14*/ 2130969733,
            /*15*/ 2130969734,
            /*16*/ 2130969735,
            /*17*/ 2130969736,
            /*18*/ 2130969737,
            /*19*/ 2130969738,
            /*20*/ 2130969739,
            /*21*/ 2130969740,
            /*22*/ 2130969742,
            /*23*/ 2130969743,
            /*24*/ 2130969745,
            /*25*/ 2130969746,
            /*26*/ 2130969747
    };

    public static final  int[] attrIds155= {
    };

    public static final  int[] attrIds156= {
    };

    public static final  int[] attrIds157= {
            /*0*/ 2130969803
    };

    public static final  int[] attrIds158= new int[] {
    };

    public static final  int[] attrIds159= {
            /*0*/ 16842804,
            /*1*/ 2130969038,
            /*2*/ 2130969039
    };

    public static final  int[] attrIds160= {
    };

    public static final  int[] attrIds161= {
    };

    public static final  int[] attrIds162= new int[] {
    };

    public static final  int[] attrIds163= new int[] {
    };

    /**
     * Index 0, 2130968917, is also index 1 of attrIds147, and indices 1 to 4 are consecutive from
     * 2130969582.
     */
    public static final  int[] attrIds164= {
            /*0*/ 2130968917,
            /*1*/ 2130969582,
            /*2*/ 2130969583,
            /*3*/ 2130969584,
            /*4*/ 2130969585
    };

    public static final  int[] attrIds165= {
            /*0*/ 16842752,
            /*1*/ 16842970,
            /*2*/ 2130969523,
            /*3*/ 2130969526,
            /*4*/ 2130969818
    };

    public static final  int[] attrIds166= {
            /*0*/ 16842964,
            /*1*/ 2130968666,
            /*2*/ 2130968667
    };

    public static final  int[] attrIds167= {
            /*0*/ 16842948
    };

    /**
     * Six consecutive values, so index i holds 2130969915 + i, up to 2130969920 at index 5.
     */
    public static final  int[] attrIds168= {
            /*0*/ 2130969915,
            /*1*/ 2130969916,
            /*2*/ 2130969917,
            /*3*/ 2130969918,
            /*4*/ 2130969919,
            /*5*/ 2130969920
    };

    public static final  int[] attrIds169= {
            /*0*/ 16842960,
            /*1*/ 16842994,
            /*2*/ 16842995
    };

    public static final  int[] attrIds170= {
    };

    public static final  int[] attrIds171= {
            /*0*/ 2130969612
    };

    public static final  int[] attrIds172= {
            /*0*/ 2130969611
    };

    public static final  int[] attrIds173= {
            /*0*/ 2130968648,
            /*1*/ 2130969028,
            /*2*/ 2130969147,
            /*3*/ 2130969906
    };

    /**
     * attrIds174, attrIds175 and attrIds176 interleave: together they hold every value from
     * 2130968895 to 2130968908 exactly once, with none shared between them.
     */
    public static final  int[] attrIds174= {
            /*0*/ 2130968895,
            /*1*/ 2130968897,
            /*2*/ 2130968898,
            /*3*/ 2130968904,
            /*4*/ 2130968905,
            /*5*/ 2130968907
    };

    public static final  int[] attrIds175= {
            /*0*/ 2130968896,
            /*1*/ 2130968900,
            /*2*/ 2130968901,
            /*3*/ 2130968902,
            /*4*/ 2130968903,
            /*5*/ 2130968908
    };

    /**
     * Fills the two gaps the other two arrays leave, at 2130968899 and 2130968906; for example
     * 2130968899 falls between 2130968898 at index 2 of attrIds174 and 2130968900 at index 1 of
     * attrIds175.
     */
    public static final  int[] attrIds176= {
            /*0*/ 2130968899,
            /*1*/ 2130968906
    };

    /**
     * Its single value, 2130968912, lies past that run and appears in no other array in the class.
     */
    public static final  int[] attrIds177= {
            /*0*/ 2130968912
    };

}
