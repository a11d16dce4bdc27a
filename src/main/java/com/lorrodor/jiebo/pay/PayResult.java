/*
 * Splits Alipay's raw result string into key={value} parts and keeps only the resultStatus and
 * result values; memo and other keys are ignored and a null input leaves both null.
 */
package com.lorrodor.jiebo.pay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Alipay's result string "resultStatus={9000};result={...};memo={...}": its status and result.
 */
public class PayResult {
    /**
     * The lazy value ends only at a "}" followed by ";key={" or the end, so braces inside a value
     * survive: "resultStatus={9000};result={{"a":1}}" gives 9000 and {"a":1}.
     */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
