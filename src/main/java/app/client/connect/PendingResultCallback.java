/*
 * Bridges a ResultHandle status callback into a TaskSource. When status.q() is true, the result is
 * read from the pending result, passed through the converter and set on the task. Otherwise the
 * task fails with the exception built from the status. The handle is cast to BasePendingResult, so
 * any other type throws ClassCastException.
 */
package app.client.connect;

import app.client.api.OperationResult;
import app.client.api.ResultHandle;
import app.tasks.TaskSource;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.CommonUtils2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements ResultHandle.StatusListener {
    public final ResultConversion.Converter converter;
    public final TaskSource taskSource;
    public final ResultHandle pendingResult;

    @Override
    public final void onStatus(Status status) {
        if (status.q()) {
            ResultHandle pendingResult = this.pendingResult;
            BasePendingResult basePendingResult = (BasePendingResult) pendingResult;
            Objects.requireNonNull(basePendingResult);
            // These checks throw IllegalStateException before any wait when the handle reports its
            // result as already consumed.
            CommonUtils2.throwIfIllegalState(!basePendingResult.h, "Result has already been consumed.");
            CommonUtils2.throwIfIllegalState(true, "Cannot await if then() has been called.");
            try {
                if (!basePendingResult.c.await(0L, TimeUnit.MILLISECONDS)) {
                    basePendingResult.c(Status.w);
                }
            } catch (InterruptedException unused) {
                basePendingResult.c(Status.u);
            }
            // If the result is still not ready at this point, IllegalStateException is thrown and
            // the task gets neither a result nor an exception.
            CommonUtils2.throwIfIllegalState(basePendingResult.d(), "Result is not ready.");
            OperationResult response = basePendingResult.f();
            TaskSource taskSource = this.taskSource;
            Object convertedResult = this.converter.convert(response);
            taskSource.task.setResult(convertedResult);
            return;
        }
        TaskSource taskSource = this.taskSource;
        taskSource.task.setException(CommonUtils2.statusToException(status));
    }

    public PendingResultCallback(ResultHandle pendingResult, TaskSource taskSource, ResultConversion.Converter converter, EmptyMarker marker) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
    }
}
