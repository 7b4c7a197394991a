package com.galtatec.oa.help;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PrecisionUtils {
    double result = PrecisionUtils.add(0.1,0.2,2);

    /**
     * 提供(相对)准确的加法运算
     * @param value1  加数
     * @param value2  加数
     * @param scale 保留scale位小数
     * @return 运算结果
     * 调用这个方法: add(11,412,3);
     */
    public static double add(double value1, double value2, int scale) {
        // Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1 rather
        // than its binary expansion. add(0.1, 0.2, 2) returns 0.3. NaN or infinite input throws
        // NumberFormatException here.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));

        return b1.add(b2).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
    /**
     * 提供(相对)准确的乘法运算
     * @param value1  被乘数
     * @param value2  乘数
     * @param scale 保留scale位小数
     * @return 运算结果
     * 调用这个方法:  multiply(2.3334, 3.4475, 3);
     */
    public static double multiply(double value1, double value2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));

        // multiply(2.3334, 3.4475, 3): the exact product 8.04439650 rounds HALF_UP to 8.044.
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
