package app.telemetry;

import java.util.List;

public final class ParameterRegistry {

    public static List<ConfigParam> batchParameters() {
        return (List<ConfigParam>) ValueHolder.batchParamsLazy.getValue();
    }

    public static List<TokenBase> logParameters() {
        return (List<TokenBase>) ValueHolder.logParamsLazy.getValue();
    }

    @Override
    public String toString() {
        // Produces the batch values, a space, then the log values, as "[a, b] [c, d]"; elements of
        // other types throw ClassCastException.
        String batchValues = batchParameters().stream()
                .map(s -> s.getCurrentValue().toString())
                .collect(java.util.stream.Collectors.toList()).toString();
        String defaultValues = logParameters().stream()
                .map(s -> s.getValue())
                .collect(java.util.stream.Collectors.toList()).toString();

        return batchValues + " " + defaultValues;
    }
}
