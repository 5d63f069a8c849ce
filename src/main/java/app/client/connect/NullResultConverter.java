/*
 * Converter that discards every operation result and yields null, so the task gets no value.
 */
package app.client.connect;

import app.client.api.OperationResult;

public final class NullResultConverter implements ResultConversion.Converter {

    @Override
    public final Object convert(OperationResult response) {
        return null;
    }
}
