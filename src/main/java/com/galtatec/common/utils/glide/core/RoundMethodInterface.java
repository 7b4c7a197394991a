/*
 * Setters for rounded containers: radii for the whole outline, each side or each corner, plus
 * border width and color, all in dp. In RoundHelperImpl each call rebuilds the outline and redraws
 * the view.
 */
package com.galtatec.common.utils.glide.core;

/**
 * 圆角容器对外的设置方法（半径单位 dp）。
 */
public interface RoundMethodInterface {

    void setRadius(float radius);

    void setRadius(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius);

    void setRadiusLeft(float radius);

    void setRadiusRight(float radius);

    void setRadiusTop(float radius);

    void setRadiusBottom(float radius);

    void setRadiusTopLeft(float radius);

    void setRadiusTopRight(float radius);

    void setRadiusBottomLeft(float radius);

    void setRadiusBottomRight(float radius);

    void setStrokeWidth(float borderWidth);

    void setStrokeColor(int borderColor);

    void setStrokeWidthColor(float borderWidth, int borderColor);
}
