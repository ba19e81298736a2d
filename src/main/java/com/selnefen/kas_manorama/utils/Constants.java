/*
 * Shared constant values: numeric source codes, question-type names, JSON and bundle key names,
 * server reply strings, night-mode values and payment request settings. The private constructor
 * keeps the class a pure namespace for static fields.
 */
package com.selnefen.kas_manorama.utils;

public class Constants {

    private Constants() {
    }

    public static final String TAG_DATA = "data";

    /**
     * The two id groups, 1 to 7 and 100 to 104, do not overlap, so a single int never names codes
     * from both groups.
     */
    public static final int API_GENERAL_KNOWLWDGE = 1;
    public static final int API_CURRENT_AFFAIRS = 2;
    public static final int API_ENGLISH_COMPATITION = 3;
    public static final int API_QUIZ = 4;
    public static final int API_MALAYALAM_COMPETITION = 5;
    public static final int API_MENTAL_NUMERICAL = 6;
    public static final int API_STATIC = 7;
    public static final int API_DB_GENERAL_KNOWLEDGE = 100;
    public static final int API_DB_CURRENT_AFFAIRS = 101;
    public static final int API_DB_ENGLISH_COMPETITION = 102;
    public static final int API_DB_MALAYALAM_COMPETITION = 103;
    public static final int API_DB_MENTAL_ABILITY = 104;
    public static final String MCQ = "mcq";
    public static final String OBJECTIVE = "objective";
    public static final String DESCRIPTIVE = "descriptive";


    public static final String Q_QUESTION = "question";


    /**
     * TAG_STATUS and TAG_MESSAGE hold the same key names that SuggestionActivityController reads
     * as literals, so changing them here does not change that reader.
     */
    public static final String TAG_STATUS = "status";
    public static final String TAG_MESSAGE = "message";
    public static final String TAG_LOGGED_IN = "logged_in";
    public static final String TAG_USER_ID = "user_id";
    public static final String TAG_LASTLOGGED_DATE = "last_logged_date";
    public static final String TAG_EXPIRY_DATE = "expired_date";

    public static final String TAG_PAYMENT_OPTION = "payOptions";
    public static final String EXAMS = "exams";

    /**
     * This is compared with equals against a reply's status, so case matters: "Success" matches
     * and "SUCCESS" does not.
     */
    public static final String SUCCESS = "Success";
    /**
     * Used as the user-facing text when a request fails at the HTTP or network level.
     */
    public static final String ERROR_MESSAGE = "Server Error";
    public static final String DATA_ERROR = "Failed to fetch data";


    /**
     * These values equal AppCompatDelegate's MODE_NIGHT_YES (2) and MODE_NIGHT_NO (1), so they can
     * be passed to setDefaultNightMode directly.
     */
    public static final int MODE_NIGHT_YES = 2;
    public static final int MODE_NIGHT_NO = 1;

    public static final String QUESTION_ID = "quest_id";
    /**
     * It has the same text as Q_QUESTION, so both names refer to one key.
     */
    public static final String QUESTION = "question";
    public static final String USERID = "user_id";
    public static final String USERANSWER = "user_answer";
    public static final String CORRECTANSWER = "correct_ans";
    public static final String ISCORRECT = "is_correct";
    public static final String ANSWER = "anwer";

    public static final String ATTENTED = "attended";
    public static final String CORRECT = "correct";
    public static final String TOTAL = "total";
    public static final String TOTALPAGES = "total_pages";

    public static final String AMOUNT = "280.00";
    public static final String CURRENCY = "INR";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID", NUM = "+91", COUNTRY = "INDIA";
    public static final String RSA_KEY_URL = "https://app-host.example/ccavenue/GetRSA.php";
    public static final String ACCESS_CODE = "YOUR_ACCESS_CODE";

    public static final String REDIRECT_URL = "http://app-host.example/ccavenue/ccavResponseHandler.php";
    public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";
    public static final String CANCEL_URL = "http://app-host.example/ccavenue/ccavResponseHandler.php";
    /**
     * Separators for key=value pairs; for example, the pairs a=1 and b=2 join as a=1&b=2.
     */
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";
    public static final String UNKNOWN_PWD = "YOUR_DEFAULT_PASSWORD";

}
