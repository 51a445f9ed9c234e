/*
 * Defines the contract shared between a content provider and its clients. It fixes the authority,
 * the content URIs and MIME types for the product, no_product and program tables, and the column
 * names and default sort orders. A caller builds a URI with one of the buildUri* helpers, and the
 * provider side reads the same path segments back with the matching get* helpers. For queries, a
 * caller passes one of the nested PROJ_* COLS arrays as the projection, then reads the resulting
 * Cursor with the same class's int constants as column indexes. Nothing here holds state; every
 * member is a compile-time or class-load-time constant or a static helper.
 */
package cn.mitano.dalrivan.aldes.second_part.database;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Final with a private constructor, so it acts only as a namespace for constants, column
 * interfaces and the three table classes.
 */
public final class AldesContract {

    public static final String CONTENT_AUTHORITY = "cn.mitano.dalrivan.aldes";
    /**
     * This goes between the cursor base type and the path. For the product path the directory type
     * becomes "vnd.android.cursor.dir/vnd.dalrivan.aldes.product".
     */
    protected static final String VENDOR_NAME = "/vnd.dalrivan.aldes.";
    /**
     * First path segment of every product URI; it is kept equal to Tables.PRODUCT, so the URI path
     * and the SQL table name read the same.
     */
    protected static final String PATH_PRODUCT = "product";
    /**
     * First path segment for program URIs, matching Tables.PROGRAM.
     */
    protected static final String PATH_PROGRAM = "program";
    /**
     * First path segment for no_product URIs, matching Tables.NO_PRODUCT.
     */
    protected static final String PATH_NO_PRODUCT = "no_product";
    protected static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Column names of the product table. Interface fields are implicitly public static final, so
     * ProductTable and NoProductTable inherit them by implementing the interface. The constant
     * name and the stored string do not always match letter for letter; AIR_SET_SPD, for example,
     * holds "air_spd". Any SQL written by hand must therefore use the constant's value, not a name
     * derived from the constant.
     */
    protected interface ProductColumns {
        /**
         * Both DEFAULT_SORT strings order on this column, so it decides which row counts as the
         * newest.
         */
        String TIMESTAMP = "timestamp";
        String TYPE = "type";
        //Generics
        String AIR_OUTSIDE_TPT = "air_outside_tpt";
        String AIR_REJECT_TPT = "air_reject_tpt";
        String AIR_TII_EST = "air_tii_est";
        String AIR_EXTF_SPD = "air_extf_sdp";
        String AIR_EXTF_TSN = "air_extf_tsn";
        String AIR_VI_SPD = "air_vi_spd";
        String AIR_VV_TSN = "air_vv_tsn";
        String AIR_FF_CPT = "air_ff_cpt";
        String AIR_FFE_FLW = "air_ffe_flw";
        String AIR_EXTF_FLW = "air_extf_flw";
        String AIR_DEP_IND = "air_dep_ind";
        String AIR_EXT_TPT = "air_ext_tpt";
        String AIR_CVE_CSN = "air_cve_csn";
        String AIR_VI_CSN = "air_vi_csn";
        String AIR_TTE_CSN = "air_tte_csn";
        String AIR_DTB_IND = "air_dtb_ind";
        String AIR_ECHANGE_PWR = "air_echange_pwr";
        String AIR_SET_SPD = "air_spd";
        String AIR_EXCH_ENG = "air_exch_eng";
        String AIR_CO2_VMC_PREV = "air_co2_vmc_prev";
        String AIR_CO2_VMC_CUR = "air_co2_vmc_cur";
        String AIR_PM25_VMC_PREV = "air_pm25_vmc_prev";
        String AIR_PM25_VMC_CUR = "air_pm25_vmc_cur";
        String AIR_VOC_VMC = "air_voc_vmc";

        //Advanced capteurs
        String AIR_TEMP_CAPT = "air_temp_capt";
        String AIR_HYGR_CAPT = "air_hygr_capt";
        String AIR_CO2_CAPT = "air_co2_capt";
        String AIR_COV1_CAPT = "air_cov1_capt";
        String AIR_COV2_CAPT = "air_cov2_capt";
        String AIR_PM2_5_CAPT = "air_pm2_5_capt";
        String AIR_PM10_CAPT = "air_pm10_capt";

        /**
         * The WATER_ group sits in the same table as the AIR_ group. The air projections and the
         * water projections read different subsets of one row layout.
         */
        String WATER_AHIST_TSN = "water_ahist_tsn";
        String WATER_USR_MOD = "water_usr_mod";
        String WATER_LEVEL_PWR = "water_level_pwr";
        String WATER_MODREF_HISTO = "water_modref_histo";
        String WATER_USR_SETPT_TPT = "water_usr_setpt_tpt";
        String WATER_SHOWR_STATE = "water_showr_state";
        String WATER_IN_STATE = "water_in_state";
        String WATER_RES_ELEC = "water_res_elec";
        String WATER_DROPT_TPT = "water_dropt_tpt";
        String WATER_TEST_CUR = "water_test_cur";
        String WATER_CODE_ERROR = "water_code_error";
        String WATER_CLAMP_OUTPUT = "water_clamp_output";
        String WATER_S_LOW_AIR_TPT = "water_s_low_air_tpt";
        String WATER_S_HIG_AIR_TPT = "water_s_hig_air_tpt";
        String WATER_SCREEN_ERROR = "water_screen_error";
        String WATER_TIMEOUT_COMP = "water_timeout_comp";
        String WATER_ERR_CAPT_P = "water_err_capt_p";
        String WATER_NUM_ERR = "water_num_err";
        String WATER_TEMP_CIBLE_REG = "water_temp_cible_reg";
        String WATER_TEMP_CIBLE_DER = "water_temp_cible_der";
        String WATER_TEMP_PIED_DERIV = "water_temp_pied_deriv";
        String WATER_TEMP_B_BAL_PREC_REG = "water_temp_b_bal_prec_reg";
        String WATER_DUR_TOT_MODE_DERI = "water_dur_tot_mode_deri";
        String WATER_TIM_MODE_DERI = "water_tim_mode_deri";
        String WATER_NB_H_C_VUE_24H = "water_nb_h_c_vue_24h";
        String WATER_DATE_PROCH_H_C = "water_date_proch_h_c";
        String WATER_DUREE_PROCH_H_C = "water_duree_proch_h_c";
        String WATER_TARIF_EN_COURS = "water_tarif_en_cours";
        String WATER_STAT_COMP = "water_stat_comp";
        String WATER_VIT_CONS_LUE_COMP = "water_vit_cons_lue_comp";
        String WATER_VIT_REEL_COMP = "water_vit_reel_comp";
        String WATER_PUISS_CONS_COMP = "water_puiss_cons_comp";
        String WATER_NB_RESTART = "water_nb_restart";
        String WATER_CTN_HP_HISTO = "water_ctn_h_histo";
        String WATER_CTN_VMC = "water_ctn_vmc";
        String WATER_CTN_EVAP = "water_ctn_evap";
        String WATER_CTN_OPTION = "water_ctn_option";
        String WATER_CTN_H_BAL = "water_ctn_h_bal";
        String WATER_CTN_B_BAL = "water_ctn_b_bal";
        String WATER_P_MES = "water_p_mes";
        String WATER_VIT_REEL_V = "water_vit_real_v";
        String WATER_DEB_CONS_V = "water_deb_cons_v";
        String WATER_CONSO_TOT_VENTI_PREV = "water_conso_tot_venti_prev";
        String WATER_CONSO_TOT_VENTI_CUR = "water_conso_tot_venti_cur";
        String WATER_CONSO_TOT_PAC_PREV = "water_conso_tot_pac_prev";
        String WATER_CONSO_TOT_PAC_CUR = "water_water_conso_tot_pac_cur";
        String WATER_CONSO_TOT_ELEC_PREV = "water_conso_tot_elec_prev";
        String WATER_CONSO_TOT_ELEC_CUR = "water_conso_tot_elec_cur";

        /**
         * Read alone through PROJ_WATER_ITEM_FILTER, and as the second-to-last entry of
         * ProductTable.PROJ_WATER_FULL, at index 49.
         */
        String WATER_FF_CPT = "water_ff_cpt";
    }

    /**
     * Adds no columns. The no_product table uses exactly the product column names, and only the
     * table prefix in the projections differs. A column added to ProductColumns therefore also
     * becomes a NoProductColumns name.
     */
    protected interface NoProductColumns extends ProductColumns { }

    /**
     * Column names of the program table, one row per day and hour. MODE and PRESET_MODE are each
     * read by their own projection in ProgramTable.
     */
    protected interface ProgramColumns {
        String DAY = "day";
        String HOUR = "hour";
        String MODE = "mode";
        String PRESET_MODE = "preset_mode";
    }

    /**
     * SQL table names, used as the prefix in every qualified column name and sort string. Each
     * projection entry has the form table + "." + column, for example "product.timestamp".
     */
    public interface Tables {
        String PRODUCT = "product";
        String PROGRAM = "program";
        String NO_PRODUCT = "no_product";
    }

    /**
     * Product table contract. Implementing ProductColumns and BaseColumns brings every column name
     * and _ID ("_id") into scope unqualified. That is why DEFAULT_SORT can write TIMESTAMP
     * directly, while the nested PROJ_* classes must qualify it.
     */
    public static class ProductTable implements ProductColumns, BaseColumns {
        /**
         * Evaluates to the base URI with the single path segment "product". buildUpon copies the
         * URI into a builder, so BASE_CONTENT_URI itself is left unchanged.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_PRODUCT)
                .build();

        /**
         * Returned for URIs that address many rows:
         * "vnd.android.cursor.dir/vnd.dalrivan.aldes.product".
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + VENDOR_NAME + PATH_PRODUCT;

        /**
         * Returned for URIs that address a single row:
         * "vnd.android.cursor.item/vnd.dalrivan.aldes.product".
         */
        public static final String CONTENT_TYPE_ITEM =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + VENDOR_NAME + PATH_PRODUCT;

        /**
         * Evaluates to "product.timestamp DESC", so rows come back newest first.
         */
        public static final String DEFAULT_SORT = Tables.PRODUCT + "." + TIMESTAMP + " DESC";
        /**
         * Evaluates to "product.timestamp DESC LIMIT 1". If this string is placed after ORDER BY,
         * the trailing LIMIT clause cuts the result to the single newest row. The string only
         * works where the sort order is appended verbatim at the end of the statement.
         */
        public static final String DEFAULT_SORT_ITEM = Tables.PRODUCT + "." + TIMESTAMP + " DESC LIMIT 1";

        /**
         * Returns the shared constant rather than building a new URI. android.net.Uri is
         * immutable, so handing out the same instance is fine.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }

        /**
         * Appends the id as a second segment. An id of 5 gives the path /product/5, and
         * getProductId then reads segment 1 back as the String "5", not as an int.
         */
        public static Uri buildUriWithProductId(int product_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(product_id))
                    .build();
        }

        /**
         * Appends the type string as the second segment. Uri.Builder.appendPath encodes the value,
         * so a type that contains '/' stays one segment and does not shift the index used by
         * getProductIdWithType.
         */
        public static Uri buildUriWithProductType(String product_type) {
            return CONTENT_URI.buildUpon()
                    .appendPath(product_type)
                    .build();
        }

        /**
         * Builds a three-segment path. Type "T" with id 7 gives /product/T/7; getProductType reads
         * "T" at index 1, and getProductIdWithType reads "7" at index 2.
         */
        public static Uri buildUriWithProductTypeAndProductId(String product_type, int product_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(product_type)
                    .appendPath(String.valueOf(product_id))
                    .build();
        }

        /**
         * Returns path segment 1 as a String. A URI with only the table segment makes get(1) throw
         * IndexOutOfBoundsException, so the caller must already know the URI has an id segment.
         */
        public static String getProductId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Reads the same segment 1 as getProductId. /product/5 and /product/T have the same shape,
         * so the URI alone does not say whether the segment is an id or a type; whoever matches
         * the URI decides which getter applies.
         */
        public static String getProductType(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Returns segment 2, which only the type-and-id builder produces. Two-segment URIs make
         * get(2) throw IndexOutOfBoundsException.
         */
        public static String getProductIdWithType(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Projection of the current CO2, PM2.5 and VOC values. Each nested PROJ_* class pairs a
         * COLS array, passed as the query projection, with int constants that give each column's
         * position in that array for Cursor getters.
         */
        public static class PROJ_AIR_PPM {
            /**
             * Every entry is prefixed with the table name. Program rows also have an _id column,
             * so a bare "_id" would become ambiguous in any statement that brings in a second
             * table.
             */
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_VMC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM25_VMC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_VOC_VMC
            };

            /**
             * These indexes are positions in COLS, not in the table. Reordering or inserting a
             * COLS entry without renumbering makes the Cursor getters read a neighbouring column,
             * with no error raised.
             */
            public static final int _ID = 0;
            public static final int AIR_CO2_VMC_CUR = 1;
            public static final int AIR_PM25_VMC_CUR = 2;
            public static final int AIR_VOC_VMC = 3;
        }

        /**
         * Pairs each current reading with its previous one. With these indexes, a delta is
         * getX(AIR_CO2_VMC_CUR) minus getX(AIR_CO2_VMC_PREV), read from indexes 2 and 1.
         */
        public static class PROJ_AIR_PROGRESS {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_VMC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_VMC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM25_VMC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM25_VMC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_VOC_VMC
            };

            /**
             * Same rule as the other projections: 0 to 5 follow the six COLS entries in order. _ID
             * and AIR_VOC_VMC sit at different positions than in PROJ_AIR_PPM, so the two classes'
             * constants cannot be swapped.
             */
            public static final int _ID = 0;
            public static final int AIR_CO2_VMC_PREV = 1;
            public static final int AIR_CO2_VMC_CUR = 2;
            public static final int AIR_PM25_VMC_PREV = 3;
            public static final int AIR_PM25_VMC_CUR = 4;
            public static final int AIR_VOC_VMC = 5;
        }

        /**
         * The widest air projection: _id, timestamp, and every AIR_ column in a fixed order. The
         * nested class declares int fields named like the inherited String columns, which shadows
         * them here. That is why each COLS entry writes ProductColumns.X explicitly; a bare
         * TIMESTAMP inside this class would be the int 1.
         */
        public static class PROJ_AIR_FULL {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.TIMESTAMP,
                    Tables.PRODUCT + "." + ProductColumns.AIR_OUTSIDE_TPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_REJECT_TPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_TII_EST,
                    Tables.PRODUCT + "." + ProductColumns.AIR_EXTF_SPD,
                    Tables.PRODUCT + "." + ProductColumns.AIR_EXTF_TSN,
                    Tables.PRODUCT + "." + ProductColumns.AIR_VI_SPD,
                    Tables.PRODUCT + "." + ProductColumns.AIR_VV_TSN,
                    Tables.PRODUCT + "." + ProductColumns.AIR_FF_CPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_FFE_FLW,
                    Tables.PRODUCT + "." + ProductColumns.AIR_EXTF_FLW,
                    Tables.PRODUCT + "." + ProductColumns.AIR_DEP_IND,
                    Tables.PRODUCT + "." + ProductColumns.AIR_EXT_TPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CVE_CSN,
                    Tables.PRODUCT + "." + ProductColumns.AIR_VI_CSN,
                    Tables.PRODUCT + "." + ProductColumns.AIR_TTE_CSN,
                    Tables.PRODUCT + "." + ProductColumns.AIR_DTB_IND,
                    Tables.PRODUCT + "." + ProductColumns.AIR_ECHANGE_PWR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_SET_SPD,
                    Tables.PRODUCT + "." + ProductColumns.AIR_EXCH_ENG,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_VMC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_VMC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.AIR_TEMP_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_HYGR_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_CO2_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_COV1_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_COV2_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM2_5_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM10_CAPT,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM25_VMC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.AIR_PM25_VMC_CUR
            };

            /**
             * 32 indexes, 0 through 31, one per COLS entry, in the same order as the array.
             */
            public static final int _ID = 0;
            public static final int TIMESTAMP = 1;
            public static final int AIR_OUTSIDE_TPT = 2;
            public static final int AIR_REJECT_TPT = 3;
            public static final int AIR_TII_EST = 4;
            public static final int AIR_EXTF_SPD = 5;
            public static final int AIR_EXTF_TSN = 6;
            public static final int AIR_VI_SPD = 7;
            public static final int AIR_VV_TSN = 8;
            public static final int AIR_FF_CPT = 9;
            public static final int AIR_FFE_FLW = 10;
            public static final int AIR_EXTF_FLW = 11;
            public static final int AIR_DEP_IND = 12;
            public static final int AIR_EXT_TPT = 13;
            public static final int AIR_CVE_CSN = 14;
            public static final int AIR_VI_CSN = 15;
            public static final int AIR_TTE_CSN = 16;
            public static final int AIR_DTB_IND = 17;
            public static final int AIR_ECHANGE_PWR = 18;
            public static final int AIR_SET_SPD = 19;
            public static final int AIR_EXCH_ENG = 20;
            public static final int AIR_CO2_VMC_PREV = 21;
            public static final int AIR_CO2_VMC_CUR = 22;
            public static final int AIR_TEMP_CAPT = 23;
            public static final int AIR_HYGR_CAPT = 24;
            public static final int AIR_CO2_CAPT = 25;
            public static final int AIR_COV1_CAPT = 26;
            public static final int AIR_COV2_CAPT = 27;
            public static final int AIR_PM2_5_CAPT = 28;
            public static final int AIR_PM10_CAPT = 29;
            public static final int AIR_PM25_VMC_PREV = 30;
            public static final int AIR_PM25_VMC_CUR = 31;
        }

        /**
         * Reads only the AIR_FF_CPT value next to the row id, at index 1.
         */
        public static class PROJ_AIR_ITEM_FILTER {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.AIR_FF_CPT
            };

            public static final int _ID = 0;
            public static final int AIR_FF_CPT = 1;
        }

        /**
         * Water counterpart of PROJ_AIR_ITEM_FILTER: WATER_FF_CPT at index 1.
         */
        public static class PROJ_WATER_ITEM_FILTER {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.WATER_FF_CPT
            };

            public static final int _ID = 0;
            public static final int WATER_FF_CPT = 1;
        }

        /**
         * Full water row: _id, timestamp, and the WATER_ columns. The last two entries are
         * WATER_FF_CPT and then WATER_DEB_CONS_V, which makes 51 columns at indexes 0 to 50.
         */
        public static class PROJ_WATER_FULL {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.TIMESTAMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_AHIST_TSN,
                    Tables.PRODUCT + "." + ProductColumns.WATER_USR_MOD,
                    Tables.PRODUCT + "." + ProductColumns.WATER_LEVEL_PWR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_MODREF_HISTO,
                    Tables.PRODUCT + "." + ProductColumns.WATER_USR_SETPT_TPT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_SHOWR_STATE,
                    Tables.PRODUCT + "." + ProductColumns.WATER_IN_STATE,
                    Tables.PRODUCT + "." + ProductColumns.WATER_RES_ELEC,
                    Tables.PRODUCT + "." + ProductColumns.WATER_DROPT_TPT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TEST_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CODE_ERROR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CLAMP_OUTPUT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_S_LOW_AIR_TPT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_S_HIG_AIR_TPT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_SCREEN_ERROR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TIMEOUT_COMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_ERR_CAPT_P,
                    Tables.PRODUCT + "." + ProductColumns.WATER_NUM_ERR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TEMP_CIBLE_REG,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TEMP_CIBLE_DER,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TEMP_PIED_DERIV,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TEMP_B_BAL_PREC_REG,
                    Tables.PRODUCT + "." + ProductColumns.WATER_DUR_TOT_MODE_DERI,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TIM_MODE_DERI,
                    Tables.PRODUCT + "." + ProductColumns.WATER_NB_H_C_VUE_24H,
                    Tables.PRODUCT + "." + ProductColumns.WATER_DATE_PROCH_H_C,
                    Tables.PRODUCT + "." + ProductColumns.WATER_DUREE_PROCH_H_C,
                    Tables.PRODUCT + "." + ProductColumns.WATER_TARIF_EN_COURS,
                    Tables.PRODUCT + "." + ProductColumns.WATER_STAT_COMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_VIT_CONS_LUE_COMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_VIT_REEL_COMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_PUISS_CONS_COMP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_NB_RESTART,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_HP_HISTO,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_VMC,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_EVAP,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_OPTION,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_H_BAL,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CTN_B_BAL,
                    Tables.PRODUCT + "." + ProductColumns.WATER_P_MES,
                    Tables.PRODUCT + "." + ProductColumns.WATER_VIT_REEL_V,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_VENTI_PREV,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_VENTI_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_PAC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_PAC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_ELEC_PREV,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_ELEC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_FF_CPT,
                    Tables.PRODUCT + "." + ProductColumns.WATER_DEB_CONS_V
            };

            /**
             * Indexes 0 through 41 follow COLS one to one. Past that point the declaration order
             * below stops matching the array order, so each value has to be checked against its
             * COLS position rather than against the line above it.
             */
            public static final int _ID = 0;
            public static final int TIMESTAMP = 1;
            public static final int WATER_AHIST_TSN = 2;
            public static final int WATER_USR_MOD = 3;
            public static final int WATER_LEVEL_PWR = 4;
            public static final int WATER_MODREF_HISTO = 5;
            public static final int WATER_USR_SETPT_TPT = 6;
            public static final int WATER_SHOWR_STATE = 7;
            public static final int WATER_IN_STATE = 8;
            public static final int WATER_RES_ELEC = 9;
            public static final int WATER_DROPT_TPT = 10;
            public static final int WATER_TEST_CUR = 11;
            public static final int WATER_CODE_ERROR = 12;
            public static final int WATER_CLAMP_OUTPUT = 13;
            public static final int WATER_S_LOW_AIR_TPT = 14;
            public static final int WATER_S_HIG_AIR_TPT = 15;
            public static final int WATER_SCREEN_ERROR = 16;
            public static final int WATER_TIMEOUT_COMP = 17;
            public static final int WATER_ERR_CAPT_P = 18;
            public static final int WATER_NUM_ERR = 19;
            public static final int WATER_TEMP_CIBLE_REG = 20;
            public static final int WATER_TEMP_CIBLE_DER = 21;
            public static final int WATER_TEMP_PIED_DERIV = 22;
            public static final int WATER_TEMP_B_BAL_PREC_REG = 23;
            public static final int WATER_DUR_TOT_MODE_DERI = 24;
            public static final int WATER_TIM_MODE_DERI = 25;
            public static final int WATER_NB_H_C_VUE_24H = 26;
            public static final int WATER_DATE_PROCH_H_C = 27;
            public static final int WATER_DUREE_PROCH_H_C = 28;
            public static final int WATER_TARIF_EN_COURS = 29;
            public static final int WATER_STAT_COMP = 30;
            public static final int WATER_VIT_CONS_LUE_COMP = 31;
            public static final int WATER_VIT_REEL_COMP = 32;
            public static final int WATER_PUISS_CONS_COMP = 33;
            public static final int WATER_NB_RESTART = 34;
            public static final int WATER_CTN_HP_HISTO = 35;
            public static final int WATER_CTN_VMC = 36;
            public static final int WATER_CTN_EVAP = 37;
            public static final int WATER_CTN_OPTION = 38;
            public static final int WATER_CTN_H_BAL = 39;
            public static final int WATER_CTN_B_BAL = 40;
            public static final int WATER_P_MES = 41;
            /**
             * Declared out of order, but 50 is correct: WATER_DEB_CONS_V is the final COLS entry,
             * after WATER_FF_CPT at 49. The value is what the Cursor uses; where the field appears
             * among the declarations does not matter.
             */
            public static final int WATER_DEB_CONS_V = 50;
            public static final int WATER_VIT_REEL_V = 42;
            public static final int WATER_CONSO_TOT_VENTI_PREV = 43;
            public static final int WATER_CONSO_TOT_VENTI_CUR = 44;
            public static final int WATER_CONSO_TOT_PAC_PREV = 45;
            public static final int WATER_CONSO_TOT_PAC_CUR = 46;
            public static final int WATER_CONSO_TOT_ELEC_PREV = 47;
            public static final int WATER_CONSO_TOT_ELEC_CUR = 48;
            /**
             * Second-to-last COLS entry, so 49. Only the product version of PROJ_WATER_FULL
             * includes this column.
             */
            public static final int WATER_FF_CPT =  49;

        }

        /**
         * Reads the WATER_SHOWR_STATE and WATER_LEVEL_PWR values with _id, at indexes 1 and 2.
         */
        public static class PROJ_WATER_BALLON {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.WATER_SHOWR_STATE,
                    Tables.PRODUCT + "." + ProductColumns.WATER_LEVEL_PWR
            };

            public static final int _ID = 0;
            public static final int WATER_SHOWR_STATE = 1;
            public static final int WATER_LEVEL_PWR = 2;
        }

        /**
         * Reads the three current consumption totals, each without its previous counterpart. They
         * sit at indexes 1 to 3 in the order ventilation, PAC, electric, matching COLS.
         */
        public static class PROJ_WATER_ITEM_DASHBOARD {
            public static final String[] COLS = new String[] {
                    Tables.PRODUCT + "." + BaseColumns._ID,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_VENTI_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_PAC_CUR,
                    Tables.PRODUCT + "." + ProductColumns.WATER_CONSO_TOT_ELEC_CUR
            };

            public static final int _ID = 0;
            public static final int WATER_CONSO_TOT_VENTI_CUR = 1;
            public static final int WATER_CONSO_TOT_PAC_CUR = 2;
            public static final int WATER_CONSO_TOT_ELEC_CUR = 3;
        }
    }

    /**
     * Same column set and URI scheme as ProductTable, pointed at the no_product table. Every
     * projection here prefixes columns with "no_product." so that queries resolve against that
     * table.
     */
    public static class NoProductTable implements NoProductColumns, BaseColumns {
        /**
         * The base URI with the single path segment "no_product"; getPathSegments() returns it as
         * index 0.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_NO_PRODUCT)
                .build();

        /**
         * The directory type: "vnd.android.cursor.dir/vnd.dalrivan.aldes.no_product".
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + VENDOR_NAME + PATH_NO_PRODUCT;

        /**
         * The single-row type: "vnd.android.cursor.item/vnd.dalrivan.aldes.no_product".
         */
        public static final String CONTENT_TYPE_ITEM =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + VENDOR_NAME + PATH_NO_PRODUCT;

        /**
         * Evaluates to "no_product.timestamp DESC"; newest rows come first.
         */
        public static final String DEFAULT_SORT = Tables.NO_PRODUCT + "." + NoProductColumns.TIMESTAMP + " DESC";
        /**
         * Evaluates to "no_product.timestamp DESC LIMIT 1". It relies on the sort string being
         * appended after ORDER BY, so that LIMIT 1 leaves only the newest row.
         */
        public static final String DEFAULT_SORT_ITEM = Tables.NO_PRODUCT + "." + NoProductColumns.TIMESTAMP + " DESC LIMIT 1";

        /**
         * Returns the shared immutable CONTENT_URI instance.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }

        /**
         * An id of 5 gives /no_product/5; getProductId reads back "5" at index 1.
         */
        public static Uri buildUriWithProductId(int product_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(product_id))
                    .build();
        }

        /**
         * The type is appended as one encoded segment, giving /no_product/T for type "T".
         */
        public static Uri buildUriWithProductType(String product_type) {
            return CONTENT_URI.buildUpon()
                    .appendPath(product_type)
                    .build();
        }

        /**
         * Type "T" with id 7 gives /no_product/T/7, so the type is at index 1 and the id at index
         * 2.
         */
        public static Uri buildUriWithProductTypeAndProductId(String product_type, int product_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(product_type)
                    .appendPath(String.valueOf(product_id))
                    .build();
        }

        /**
         * Segment 1 as a String. It throws IndexOutOfBoundsException on the bare table URI, which
         * has only segment 0.
         */
        public static String getProductId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Returns the same segment as getProductId; the caller's URI matching decides whether it
         * holds an id or a type.
         */
        public static String getProductType(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Segment 2, present only in URIs from buildUriWithProductTypeAndProductId.
         */
        public static String getProductIdWithType(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Same columns and indexes as ProductTable.PROJ_AIR_PPM, read from no_product.
         */
        public static class PROJ_AIR_PPM {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_VMC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM25_VMC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_VOC_VMC
            };

            public static final int _ID = 0;
            public static final int AIR_CO2_VMC_CUR = 1;
            public static final int AIR_PM25_VMC_CUR = 2;
            public static final int AIR_VOC_VMC = 3;
        }

        /**
         * Same layout as ProductTable.PROJ_AIR_PROGRESS: previous and current CO2 and PM2.5
         * values, then VOC, at indexes 1 to 5.
         */
        public static class PROJ_AIR_PROGRESS {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_VMC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_VMC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM25_VMC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM25_VMC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_VOC_VMC
            };

            public static final int _ID = 0;
            public static final int AIR_CO2_VMC_PREV = 1;
            public static final int AIR_CO2_VMC_CUR = 2;
            public static final int AIR_PM25_VMC_PREV = 3;
            public static final int AIR_PM25_VMC_CUR = 4;
            public static final int AIR_VOC_VMC = 5;
        }

        /**
         * The same 32 air columns in the same order as the product version. The indexes are
         * therefore identical, and code reading either table's full air cursor can use the same
         * numbers.
         */
        public static class PROJ_AIR_FULL {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.TIMESTAMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_OUTSIDE_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_REJECT_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_TII_EST,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_EXTF_SPD,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_EXTF_TSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_VI_SPD,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_VV_TSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_FF_CPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_FFE_FLW,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_EXTF_FLW,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_DEP_IND,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_EXT_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CVE_CSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_VI_CSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_TTE_CSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_DTB_IND,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_ECHANGE_PWR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_SET_SPD,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_EXCH_ENG,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_VMC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_VMC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_TEMP_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_HYGR_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_CO2_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_COV1_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_COV2_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM2_5_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM10_CAPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM25_VMC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.AIR_PM25_VMC_CUR
            };

            /**
             * Positions 0 to 31 in COLS order.
             */
            public static final int _ID = 0;
            public static final int TIMESTAMP = 1;
            public static final int AIR_OUTSIDE_TPT = 2;
            public static final int AIR_REJECT_TPT = 3;
            public static final int AIR_TII_EST = 4;
            public static final int AIR_EXTF_SPD = 5;
            public static final int AIR_EXTF_TSN = 6;
            public static final int AIR_VI_SPD = 7;
            public static final int AIR_VV_TSN = 8;
            public static final int AIR_FF_CPT = 9;
            public static final int AIR_FFE_FLW = 10;
            public static final int AIR_EXTF_FLW = 11;
            public static final int AIR_DEP_IND = 12;
            public static final int AIR_EXT_TPT = 13;
            public static final int AIR_CVE_CSN = 14;
            public static final int AIR_VI_CSN = 15;
            public static final int AIR_TTE_CSN = 16;
            public static final int AIR_DTB_IND = 17;
            public static final int AIR_ECHANGE_PWR = 18;
            public static final int AIR_SET_SPD = 19;
            public static final int AIR_EXCH_ENG = 20;
            public static final int AIR_CO2_VMC_PREV = 21;
            public static final int AIR_CO2_VMC_CUR = 22;
            public static final int AIR_TEMP_CAPT = 23;
            public static final int AIR_HYGR_CAPT = 24;
            public static final int AIR_CO2_CAPT = 25;
            public static final int AIR_COV1_CAPT = 26;
            public static final int AIR_COV2_CAPT = 27;
            public static final int AIR_PM2_5_CAPT = 28;
            public static final int AIR_PM10_CAPT = 29;
            public static final int AIR_PM25_VMC_PREV = 30;
            public static final int AIR_PM25_VMC_CUR = 31;
        }

        /**
         * Differs from the product version: WATER_FF_CPT is absent. After WATER_CONSO_TOT_ELEC_CUR
         * at 48, the final entry WATER_DEB_CONS_V lands at 49, giving 50 columns in total.
         */
        public static class PROJ_WATER_FULL {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.TIMESTAMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_AHIST_TSN,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_USR_MOD,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_LEVEL_PWR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_MODREF_HISTO,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_USR_SETPT_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_SHOWR_STATE,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_IN_STATE,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_RES_ELEC,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_DROPT_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TEST_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CODE_ERROR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CLAMP_OUTPUT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_S_LOW_AIR_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_S_HIG_AIR_TPT,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_SCREEN_ERROR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TIMEOUT_COMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_ERR_CAPT_P,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_NUM_ERR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TEMP_CIBLE_REG,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TEMP_CIBLE_DER,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TEMP_PIED_DERIV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TEMP_B_BAL_PREC_REG,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_DUR_TOT_MODE_DERI,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TIM_MODE_DERI,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_NB_H_C_VUE_24H,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_DATE_PROCH_H_C,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_DUREE_PROCH_H_C,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_TARIF_EN_COURS,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_STAT_COMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_VIT_CONS_LUE_COMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_VIT_REEL_COMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_PUISS_CONS_COMP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_NB_RESTART,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_HP_HISTO,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_VMC,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_EVAP,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_OPTION,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_H_BAL,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CTN_B_BAL,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_P_MES,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_VIT_REEL_V,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_VENTI_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_VENTI_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_PAC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_PAC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_ELEC_PREV,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_ELEC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_DEB_CONS_V
            };

            /**
             * Indexes 0 to 48 match ProductTable.PROJ_WATER_FULL exactly. Only the last column
             * differs: it sits at 49 here and at 50 there.
             */
            public static final int _ID = 0;
            public static final int TIMESTAMP = 1;
            public static final int WATER_AHIST_TSN = 2;
            public static final int WATER_USR_MOD = 3;
            public static final int WATER_LEVEL_PWR = 4;
            public static final int WATER_MODREF_HISTO = 5;
            public static final int WATER_USR_SETPT_TPT = 6;
            public static final int WATER_SHOWR_STATE = 7;
            public static final int WATER_IN_STATE = 8;
            public static final int WATER_RES_ELEC = 9;
            public static final int WATER_DROPT_TPT = 10;
            public static final int WATER_TEST_CUR = 11;
            public static final int WATER_CODE_ERROR = 12;
            public static final int WATER_CLAMP_OUTPUT = 13;
            public static final int WATER_S_LOW_AIR_TPT = 14;
            public static final int WATER_S_HIG_AIR_TPT = 15;
            public static final int WATER_SCREEN_ERROR = 16;
            public static final int WATER_TIMEOUT_COMP = 17;
            public static final int WATER_ERR_CAPT_P = 18;
            public static final int WATER_NUM_ERR = 19;
            public static final int WATER_TEMP_CIBLE_REG = 20;
            public static final int WATER_TEMP_CIBLE_DER = 21;
            public static final int WATER_TEMP_PIED_DERIV = 22;
            public static final int WATER_TEMP_B_BAL_PREC_REG = 23;
            public static final int WATER_DUR_TOT_MODE_DERI = 24;
            public static final int WATER_TIM_MODE_DERI = 25;
            public static final int WATER_NB_H_C_VUE_24H = 26;
            public static final int WATER_DATE_PROCH_H_C = 27;
            public static final int WATER_DUREE_PROCH_H_C = 28;
            public static final int WATER_TARIF_EN_COURS = 29;
            public static final int WATER_STAT_COMP = 30;
            public static final int WATER_VIT_CONS_LUE_COMP = 31;
            public static final int WATER_VIT_REEL_COMP = 32;
            public static final int WATER_PUISS_CONS_COMP = 33;
            public static final int WATER_NB_RESTART = 34;
            public static final int WATER_CTN_HP_HISTO = 35;
            public static final int WATER_CTN_VMC = 36;
            public static final int WATER_CTN_EVAP = 37;
            public static final int WATER_CTN_OPTION = 38;
            public static final int WATER_CTN_H_BAL = 39;
            public static final int WATER_CTN_B_BAL = 40;
            public static final int WATER_P_MES = 41;
            /**
             * 49, not 50 as in the product table, because this COLS has no WATER_FF_CPT entry
             * ahead of it. Copying the product index here would read past the last column.
             */
            public static final int WATER_DEB_CONS_V = 49;
            public static final int WATER_VIT_REEL_V = 42;
            public static final int WATER_CONSO_TOT_VENTI_PREV = 43;
            public static final int WATER_CONSO_TOT_VENTI_CUR = 44;
            public static final int WATER_CONSO_TOT_PAC_PREV = 45;
            public static final int WATER_CONSO_TOT_PAC_CUR = 46;
            public static final int WATER_CONSO_TOT_ELEC_PREV = 47;
            public static final int WATER_CONSO_TOT_ELEC_CUR = 48;
        }

        /**
         * Same two columns as the product version: WATER_SHOWR_STATE at 1 and WATER_LEVEL_PWR at
         * 2.
         */
        public static class PROJ_WATER_BALLON {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_SHOWR_STATE,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_LEVEL_PWR
            };

            public static final int _ID = 0;
            public static final int WATER_SHOWR_STATE = 1;
            public static final int WATER_LEVEL_PWR = 2;
        }

        /**
         * Current ventilation, PAC and electric totals at indexes 1 to 3, matching the product
         * dashboard projection.
         */
        public static class PROJ_WATER_ITEM_DASHBOARD {
            public static final String[] COLS = new String[] {
                    Tables.NO_PRODUCT + "." + BaseColumns._ID,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_VENTI_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_PAC_CUR,
                    Tables.NO_PRODUCT + "." + NoProductColumns.WATER_CONSO_TOT_ELEC_CUR
            };

            public static final int _ID = 0;
            public static final int WATER_CONSO_TOT_VENTI_CUR = 1;
            public static final int WATER_CONSO_TOT_PAC_CUR = 2;
            public static final int WATER_CONSO_TOT_ELEC_CUR = 3;
        }
    }

    /**
     * Contract for the program table. Rows are addressed by id, by day, or by day and hour,
     * instead of by product id and type.
     */
    public static class ProgramTable implements ProgramColumns, BaseColumns {
        /**
         * The base URI with the single path segment "program".
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_PROGRAM)
                .build();

        /**
         * The directory type: "vnd.android.cursor.dir/vnd.dalrivan.aldes.program".
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + VENDOR_NAME + PATH_PROGRAM;

        /**
         * The single-row type: "vnd.android.cursor.item/vnd.dalrivan.aldes.program".
         */
        public static final String CONTENT_TYPE_ITEM =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + VENDOR_NAME + PATH_PROGRAM;

        /**
         * Evaluates to "program.hour ASC", so a day's rows come back in hour order. There is no
         * LIMIT variant for this table.
         */
        public static final String DEFAULT_SORT = Tables.PROGRAM + "." + HOUR + " ASC";

        /**
         * Returns the shared immutable CONTENT_URI.
         */
        public static Uri buildUri() {
            return CONTENT_URI;
        }

        /**
         * An id of 3 gives /program/3, which getProgramId reads back as "3".
         */
        public static Uri buildUriWithProgramId(int program_id) {
            return CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(program_id))
                    .build();
        }

        /**
         * Appends the day string as one encoded segment, for example /program/D for day "D".
         * getProgramDay reads it at index 1.
         */
        public static Uri buildUriWithProgramDay(String program_day) {
            return CONTENT_URI.buildUpon()
                    .appendPath(program_day)
                    .build();
        }

        /**
         * Day "D" with hour 14 gives /program/D/14. The hour is appended via String.valueOf, so
         * getProgramHourWithDay returns the String "14", and the caller must parse it.
         */
        public static Uri buildUriWithProgramDayAndProgramHour(String program_day, int program_hour) {
            return CONTENT_URI.buildUpon()
                    .appendPath(program_day)
                    .appendPath(String.valueOf(program_hour))
                    .build();
        }

        /**
         * Segment 1, which is the same index getProgramDay reads. A URI of the form /program/x
         * does not itself say which of the two x is.
         */
        public static String getProgramId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Segment 1. It throws IndexOutOfBoundsException on the bare /program URI.
         */
        public static String getProgramDay(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Segment 2, which exists only in day-and-hour URIs.
         */
        public static String getProgramHourWithDay(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        /**
         * Reads day, hour and mode with _id. Combined with DEFAULT_SORT, a cursor over one day
         * walks its hours in ascending order.
         */
        public static class PROJ_PROGRAM {
            public static final String[] COLS = new String[] {
                    Tables.PROGRAM + "." + BaseColumns._ID,
                    Tables.PROGRAM + "." + ProgramColumns.DAY,
                    Tables.PROGRAM + "." + ProgramColumns.HOUR,
                    Tables.PROGRAM + "." + ProgramColumns.MODE
            };

            public static final int _ID = 0;
            public static final int DAY = 1;
            public static final int HOUR = 2;
            public static final int MODE = 3;
        }

        /**
         * Same shape as PROJ_PROGRAM, but reads PRESET_MODE in place of MODE at index 3. The
         * trailing comma in COLS is legal Java and adds no element, so the array still has four
         * entries.
         */
        public static class PROJ_PRE_SET_PROGRAM {
            public static final String[] COLS = new String[] {
                    Tables.PROGRAM + "." + BaseColumns._ID,
                    Tables.PROGRAM + "." + ProgramColumns.DAY,
                    Tables.PROGRAM + "." + ProgramColumns.HOUR,
                    Tables.PROGRAM + "." + ProgramColumns.PRESET_MODE,
            };

            /**
             * Positions 0 to 3. DAY and HOUR keep the same indexes as in PROJ_PROGRAM, so shared
             * row-reading code can use either class for those two columns.
             */
            public static final int _ID = 0;
            public static final int DAY = 1;
            public static final int HOUR = 2;
            public static final int PRESET_MODE = 3;
        }
    }

    /**
     * Private so the contract cannot be instantiated; everything in it is reached statically.
     */
    private AldesContract() { }
}
