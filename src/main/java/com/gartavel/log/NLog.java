/*
 * Static logging front end: each public method passes a level, a tag and one value to printLog,
 * which does nothing unless enabled is set. buildLogInfo reads the caller's stack frame to make a
 * "[ (Class.java:line)#method ] " header and picks the tag. printLog then either hands header plus
 * body to LogPrinter for chunked output or, for JSON, hands both to JsonLogger. A non-empty tag
 * stored by setTag replaces every per-call tag.
 */
package com.gartavel.log;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public class NLog {

    public static final int VERBOSE = 1;
    public static final int DEBUG = VERBOSE + 1;
    public static final int INFO = DEBUG + 1;
    public static final int WARN = INFO + 1;
    public static final int ERROR = WARN + 1;
    public static final int ASSERT = ERROR + 1;
    public static final int STACK_DEPTH = 4;

    public static final String NULL_OBJECT_MESSAGE = "Log with null object";
    /**
     * Joins the header to the body here and in JsonLogger, where the result is split on it again
     * into separate log lines.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final String TAG_EXECUTE = "execute";
    private static final String PARAM_TAG = "Param";
    private static final String NULL_TEXT = "null";
    private static final String DEFAULT_TAG = "NLog";
    private static final String JAVA_SUFFIX = ".java";
    private static final String EXCEPTION_TAG = "Exception";

    /**
     * JSON_TYPE is 7, one above ASSERT, so it matches no log level and selects the JsonLogger
     * branch in printLog.
     */
    private static final int JSON_TYPE = 7;// json start type
    private static final int TYPE_8 = 8;
    /**
     * Index 5 into the current thread's stack trace reaches the code that called a public method
     * such as debug only because that method calls printLog, which calls buildLogInfo, directly;
     * an extra call layer would make the header name the wrong frame.
     */
    private static final int STACK_INDEX = STACK_DEPTH + 1;
    private static final int TYPE_4 = 4;

    /**
     * if it enabled,default false;if release,please set false
     */
    public static boolean enabled = false;
    private static String customTag;
    private static boolean tagIsEmpty = true;

    public static void setTag(@Nullable String tag) {
        customTag = tag;
        tagIsEmpty = TextUtils.isEmpty(customTag);
    }

    public static void exception(String report) {
        printLog(ERROR, EXCEPTION_TAG, report);
    }

    public static void debug(String tag, String msg) {
        printLog(DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        printLog(ERROR, tag, msg);
    }

    public static void info(String tag, String msg) {
        printLog(INFO, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        printLog(VERBOSE, tag, msg);
    }

    public static void json(String tag, String json) {
        printLog(JSON_TYPE, tag, json);
    }

    private static void printLog(int type, String tag, Object... objects) {
        if (!enabled) return;
        String[] contents = buildLogInfo(STACK_INDEX, tag, objects);
        String subTag = contents[0];
        String body = contents[1];
        String headString = contents[2];

        switch (type) {
            case VERBOSE:
            case DEBUG:
            case INFO:
            case WARN:
            case ERROR:
            case ASSERT:
                headString = headString + LINE_SEPARATOR + body;
                LogPrinter.printChunked(type, subTag, headString);
                break;
            case JSON_TYPE:
                JsonLogger.printJson(subTag, body, headString);
                break;
        }
    }

    // returns {tag, message body, caller location header}
    private static String[] buildLogInfo(int stackIndex, String tag, Object... objects) {
        StackTraceElement targetElement = Thread.currentThread().getStackTrace()[stackIndex];
        String className = targetElement.getClassName();
        // Example: "com.app.MainActivity$1" splits to "MainActivity$1", becomes
        // "MainActivity$1.java", and the "$" step below cuts it to "MainActivity.java", so inner
        // and anonymous classes report their outer file.
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1] + JAVA_SUFFIX;
        }

        if (className.contains("$")) {
            className = className.split("\\$")[0] + JAVA_SUFFIX;
        }

        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();

        // StackTraceElement gives a negative line number when it is unknown; the header shows 0
        // instead.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        // A non-empty custom tag always wins; otherwise a null tag becomes the class file name,
        // and an empty tag such as "" falls back to "NLog".
        String subTag = tag == null ? className : tag;
        if (tagIsEmpty && TextUtils.isEmpty(subTag)) {
            subTag = DEFAULT_TAG;
        } else if (!tagIsEmpty) {
            subTag = customTag;
        }

        String headString = "[ (" + className + ":" + lineNumber + ")#" + methodName + " ] ";

        String log;
        if (objects == null) {
            log = NULL_OBJECT_MESSAGE;
        } else {
            log = formatParams(objects);
        }

        return new String[]{subTag, log, headString};

    }

    private static String formatParams(Object... objects) {
        // Each public wrapper passes one value, so the single-value branch gives its text or
        // "null"; with several values, each goes on its own line as "Param[i] = value" after a
        // leading newline.
        if (objects.length > 1) {
            StringBuilder loggCatString = new StringBuilder();
            loggCatString.append("\n");
            for (int i = 0; i < objects.length; i++) {

                Object object = objects[i];
                if (object == null) {
                    loggCatString.append(PARAM_TAG).append("[").append(i).append("]").append(" = ")
                            .append(NULL_TEXT)
                            .append("\n");
                } else {
                    loggCatString.append(PARAM_TAG).append("[").append(i).append("]").append(" = ")
                            .append(object.toString())
                            .append("\n");
                }
            }

            return loggCatString.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL_TEXT : object.toString();
        }
    }
}
