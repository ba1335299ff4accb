package app.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class JsonHelper {
    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    public static <T> List<T> parseList(String text, Class<T> type) {
        return JSON.parseArray(text, type);
    }

    public static <T> T parseObject(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }
}
