package cn.mitano.dalrivan.aldes.net.exception.product;

public final class GetProductsErrorConstant {

    //HTTP Status Code
    public static final int STATUS_BAD_REQUEST = 400;
    public static final int STATUS_UNAUTHORIZED = 401;
    public static final int STATUS_FORBIDDEN = 403;
    public static final int STATUS_NOT_FOUND = 404;
    public static final int STATUS_UNEXPECTED_ERROR = 500;

    //ERROR CODE (Not related to http error code but for specific case)

    public static final String INVALID_PRODUCT_NAME = "0101";
    /**
     * These codes only have meaning for this endpoint. ResetPasswordErrorConstant reuses the same
     * strings ("0101" to "0104") for other errors.
     */
    public static final String INVALID_STAT_NAME = "0102";
    public static final String INVALID_START_DATE = "0103";
    public static final String INVALID_END_DATE = "0104";
    public static final String INVALID_GRANULARITY = "0105";

    private GetProductsErrorConstant(){}
}
