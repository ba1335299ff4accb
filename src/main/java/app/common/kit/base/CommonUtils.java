package app.common.kit.base;

import java.util.List;

public final class CommonUtils {
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
