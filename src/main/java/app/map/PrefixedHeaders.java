/*
 * Holds a map of string entries and produces copies whose keys all start with a given prefix,
 * leaving the held map untouched; toString passes the map to s_2.zzb.
 */
package app.map;

import L3.s_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PrefixedHeaders {
    final Map entries = new HashMap<>();

    /** 모든 키 앞에 prefix를 붙인 새 map을 반환한다. */
    public final Map withPrefix(String prefix) {
        HashMap pa = new HashMap();
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            String str = (String) e.getValue();
            // Keys and values are cast to String, so any other type throws ClassCastException.
            // With prefix "h-", key "id" becomes "h-id".
            pa.put(prefix.concat(String.valueOf(key)), str);
        }
        return pa;
    }

    @Override
    public String toString() {
        return s_2.zzb(this.entries);
    }
}
