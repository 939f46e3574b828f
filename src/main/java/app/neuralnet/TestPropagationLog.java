/*
 * Supplies the fixed message logged when measureFps starts measuring a worker.
 */
package app.neuralnet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TestPropagationLog extends Lambda implements Function0 {
    public static final TestPropagationLog INSTANCE = new TestPropagationLog();

    public TestPropagationLog() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "testPropagation()";
    }

}
