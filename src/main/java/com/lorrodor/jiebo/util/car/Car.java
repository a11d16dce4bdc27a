package com.lorrodor.jiebo.util.car;

/**
 * Plate checks.
 */
public class Car {

    /**
     * A mainland plate: province character, a letter, then 5 (ordinary) or 6 (new energy) letters
     * or digits.
     */
    public static boolean isCarnumberNO(String carnumber) {
        return carnumber != null
                && carnumber.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}");
    }
}
