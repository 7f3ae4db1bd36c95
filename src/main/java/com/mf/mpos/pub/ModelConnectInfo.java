/*
 * Parses a connection string into ordered key/value pairs and extracts its integer values.
 */
package com.mf.mpos.pub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连接串解析：形如 "audiosave=1;setBpsBase=0;..." 的 key=value 列表
 */
public class ModelConnectInfo {

    public static Map<String, String> connectparse(String connectInfo) {
        Map<String, String> map = new LinkedHashMap<>();
        if (connectInfo != null) {
            // Items split on ';', ',' or '&'. Items without '=' or starting with '=' are skipped,
            // and a repeated key keeps its first position but takes the last value.
            for (String item : connectInfo.split("[;,&]")) {
                int eq = item.indexOf('=');
                if (eq > 0) {
                    map.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    // 连接串中的各个数值，依次取出
    public static int[] AddressToValue(String connectInfo) {
        Map<String, String> map = connectparse(connectInfo);
        int[] values = new int[map.size()];
        int n = 0;
        for (String v : map.values()) {
            try {
                // The index n++ runs before parseInt throws, so n-- undoes it. "a=1;b=x;c=2"
                // yields {1, 2}.
                values[n++] = Integer.parseInt(v);
            } catch (NumberFormatException e) {
                n--;
            }
        }
        int[] ret = new int[n];
        System.arraycopy(values, 0, ret, 0, n);
        return ret;
    }
}
