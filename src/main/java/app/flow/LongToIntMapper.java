/*
 * Rx mapper that turns each Long timer count into an Integer by parsing its decimal string.
 */
package app.flow;

import io.reactivex.functions.Function;

/**
 * 将计时器发出的 Long 计数转换为 Integer
 */
public final class LongToIntMapper implements Function {
    public static final LongToIntMapper INSTANCE = new LongToIntMapper();

    @Override
    public final Object apply(Object obj) {
        String tempStr = String.valueOf((Long) obj);
        return Integer.parseInt(tempStr);
    }
}
