/*
 * Holds a named trace, an l_2 taken from a builder, and a gauge flag, and can move between Android
 * components as a Parcelable. create strips hyphens from the name and sets the flag by random
 * sampling against the performance config. toProto turns one instance into a k_2, and
 * buildSortedArray does so for a list, moving one gauge-enabled entry to the front. The parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package app.perf;

import O5.l_2;

import P5.k_2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PerfTrace implements Parcelable {
    public static final Parcelable.Creator<PerfTrace> CREATOR = new Parcelable.Creator<PerfTrace>() {
        @Override // android.os.Parcelable.Creator
        public PerfTrace createFromParcel(Parcel parcel) {
            return new PerfTrace(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public PerfTrace[] newArray(int size) {
            return new PerfTrace[size];
        }
    };
    private boolean gaugesEnabled;
    private final l_2 session;
    private final String traceName;

    public PerfTrace(String str, O5.a_2 perfSessionBuilder) {
        this.gaugesEnabled = false;
        this.traceName = str;
        this.session = perfSessionBuilder.a();
    }

    public static PerfTrace create(String str) {
        // Hyphens are removed from the name, so "app-start" becomes "appstart".
        PerfTrace PerfTrace = new PerfTrace(str.replace("-", ""), new O5.a_2());
        PerfTrace.setGaugesEnabled(shouldSample());
        return PerfTrace;
    }

    public static boolean shouldSample() {
        com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.g();
        // K() must be true, and then Math.random() in [0,1) must fall below D(). With D() at 0.25,
        // about a quarter of calls return true; a D() of 0 never passes.
        return config.K() && Math.random() < config.D();
    }

    public k_2 toProto() {
        k_2.c_2 build = k_2.h0().P(this.traceName);
        if (this.gaugesEnabled) {
            build.O(P5.l_2.GAUGES_AND_SYSTEM_EVENTS);
        }
        return build.build();
    }

    public l_2 getSession() {
        return this.session;
    }

    /**
     * Returns null for an empty list. Only indices 1 and up are checked, and the first
     * gauge-enabled one trades places with element 0: [A off, B off, C on] becomes [C, B, A]. If
     * none is found, or the list has one element, the order is unchanged.
     */
    public static k_2[] buildSortedArray(List<PerfTrace> list) {
        if (list.isEmpty()) {
            return null;
        }
        k_2[] TraceMetricArr = new k_2[list.size()];
        k_2 proto = list.get(0).toProto();
        boolean z = false;
        for (int i = 1; i < list.size(); i++) {
            k_2 proto2 = list.get(i).toProto();
            if (!z && list.get(i).isGaugeEnabled()) {
                TraceMetricArr[0] = proto2;
                TraceMetricArr[i] = proto;
                z = true;
            } else {
                TraceMetricArr[i] = proto2;
            }
        }
        if (!z) {
            TraceMetricArr[0] = proto;
        }
        return TraceMetricArr;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean getGaugesEnabled() {
        return this.gaugesEnabled;
    }

    public boolean exceedsMaxDuration() {
        // session.c() is taken as microseconds and truncated to whole minutes before the
        // comparison with A(). So 150,000,000 µs counts as 2 minutes, which exceeds an A() of 1
        // but not an A() of 2.
        return TimeUnit.MICROSECONDS.toMinutes(this.session.c()) > com.google.firebase.perf.config.a_2.g().A();
    }

    public boolean isGaugeEnabled() {
        return this.gaugesEnabled;
    }

    public String getTraceName() {
        return this.traceName;
    }

    public void setGaugesEnabled(boolean z) {
        this.gaugesEnabled = z;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in the private constructor; changing one
        // without the other misreads every field after the change.
        parcel.writeString(this.traceName);
        parcel.writeByte(this.gaugesEnabled ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.session, 0);
    }

    private PerfTrace(Parcel parcel) {
        this.gaugesEnabled = false;
        this.traceName = parcel.readString();
        this.gaugesEnabled = parcel.readByte() != 0;
        this.session = (l_2) parcel.readParcelable(l_2.class.getClassLoader());
    }
}
