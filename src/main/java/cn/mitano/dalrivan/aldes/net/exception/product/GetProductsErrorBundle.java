package cn.mitano.dalrivan.aldes.net.exception.product;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.net.exception.DefaultError;

/**
 * Class which handle get products error messages
 */
public class GetProductsErrorBundle extends DefaultError {

    private static final String TAG = GetProductsErrorBundle.class.getSimpleName();

    /**
     * Arguments in DefaultError's order: message, code, error description.
     */
    public GetProductsErrorBundle(String message, String errorCode, String errorMessage) {
        super(message, errorCode, errorMessage);
    }

    /**
     * Return a specific error message depending on the server error
     *
     * @param ctx    Context used to get the message from a resource string
     * @param status error code corresponding to the web response
     * @return a string associated to the error
     */
    @Override
    public String getErrorMessageFromResponse(@NonNull Context ctx, @IntRange(from = 400L, to = 520L) int status) {
        // Each status maps to one message. Any status without its own case, including 403 and 500,
        // falls to the generic default message.
        String message;
        switch (status) {
            case GetProductsErrorConstant.STATUS_UNAUTHORIZED: // Unauthorized
                message = ctx.getString(R.string.error_token_expired);
                break;
            // A 400 alone does not say what went wrong, so the server error code chooses the
            // message.
            case GetProductsErrorConstant.STATUS_BAD_REQUEST: // Bad request
                message = handleBadRequestError(ctx);
                break;

            case GetProductsErrorConstant.STATUS_NOT_FOUND: // Not found
                message = ctx.getString(R.string.product_error_not_found);
                break;

            default:
                message = ctx.getString(R.string.error_default);
                break;
        }
        return message;
    }

    /**
     * Handle Bad request error
     *
     * @param ctx application context
     * @return Error message to correspondent code error
     */
    private String handleBadRequestError(@NonNull Context ctx) {
        String message;
        // A Java switch on a null String throws NullPointerException, so the error code must be
        // non-null when a 400 arrives.
        switch (getErrorCode()) {
            // Codes are matched as exact strings. INVALID_PRODUCT_NAME has no case here and gets
            // the default message.
            case GetProductsErrorConstant.INVALID_STAT_NAME:
                message = ctx.getString(R.string.graph_error_stat_name);
                break;
            case GetProductsErrorConstant.INVALID_START_DATE:
                message = ctx.getString(R.string.graph_error_start_date);
                break;
            case GetProductsErrorConstant.INVALID_END_DATE:
                message = ctx.getString(R.string.graph_error_end_date);
                break;
            case GetProductsErrorConstant.INVALID_GRANULARITY:
                message = ctx.getString(R.string.graph_error_granularity);
                break;
            default:
                message = ctx.getString(R.string.error_default);
                break;
        }

        return message;
    }

}
