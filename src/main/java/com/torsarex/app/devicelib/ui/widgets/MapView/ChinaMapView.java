/*
 * Draws every Area as a labelled rectangle in a six-column grid, in enum order, filled with the
 * colour set for that area or with light grey. Callers resolve province names with Area.nameOf,
 * then call setPaintColor, which stores or clears the colour in an EnumMap and invalidates the
 * view so that onDraw repaints. The map is the only state shared between the setters and drawing.
 */
package com.torsarex.app.devicelib.ui.widgets.MapView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

/**
 * 全国分布图：各省份一格（名称与颜色），setPaintColor 给省份上色，未上色的省份为浅灰。
 * 没有地图轮廓素材，省份按格排布。
 */
public class ChinaMapView extends View {

    /**
     * Declaration order is the grid order, so reordering or adding values moves cells; there are
     * 34 values.
     */
    public enum Area {
        BeiJing("北京"), TianJin("天津"), HeBei("河北"), ShanXi("山西"), NeiMengGu("内蒙古"),
        LiaoNing("辽宁"), JiLin("吉林"), HeiLongJiang("黑龙江"), ShangHai("上海"), JiangSu("江苏"),
        ZheJiang("浙江"), AnHui("安徽"), FuJian("福建"), JiangXi("江西"), ShanDong("山东"),
        HeNan("河南"), HuBei("湖北"), HuNan("湖南"), GuangDong("广东"), GuangXi("广西"),
        HaiNan("海南"), ChongQing("重庆"), SiChuan("四川"), GuiZhou("贵州"), YunNan("云南"),
        XiZang("西藏"), ShaanXi("陕西"), GanSu("甘肃"), QingHai("青海"), NingXia("宁夏"),
        XinJiang("新疆"), TaiWan("台湾"), XiangGang("香港"), AoMen("澳门");

        private final String chineseName;

        Area(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }

        /** The province a name means ("广东省", "广西壮族自治区", "北京市" ...); null for none. */
        public static Area nameOf(String name) {
            if (name == null) {
                return null;
            }
            for (Area area : values()) {
                // Matching is by prefix and the first enum constant in declaration order wins; for
                // example, "广西壮族自治区" begins with "广西". A name that does not begin with the short
                // name returns null.
                if (name.startsWith(area.chineseName)) {
                    return area;
                }
            }
            return null;
        }
    }

    /**
     * With 34 areas this gives 6 rows, and the last row holds only 4 cells.
     */
    private static final int COLUMNS = 6;

    /**
     * A missing key means the area is uncoloured and is drawn grey.
     */
    private final Map<Area, Integer> colors = new EnumMap<>(Area.class);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChinaMapView(Context context) {
        this(context, null);
    }

    public ChinaMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChinaMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Colours a province; isFull false takes the colour back off. */
    public void setPaintColor(Area area, int color, boolean isFull) {
        if (area == null) {
            return;
        }
        if (isFull) {
            colors.put(area, color);
        } else {
            colors.remove(area);
        }
        // Triggers a redraw so the grid reflects the change.
        invalidate();
    }

    /**
     * Returns null for an area that has no colour.
     */
    public Integer getPaintColor(Area area) {
        return colors.get(area);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Area[] areas = Area.values();
        // Ceiling division: (34 + 5) / 6 = 6 rows.
        int rows = (areas.length + COLUMNS - 1) / COLUMNS;
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) rows;
        // The text size is recomputed on every draw so it follows the cell size, at a third of the
        // cell's shorter side.
        text.setTextSize(Math.min(cellW, cellH) / 3f);
        for (int i = 0; i < areas.length; i++) {
            // For example, i = 7 falls in column 1 of row 1.
            float left = (i % COLUMNS) * cellW;
            float top = (i / COLUMNS) * cellH;
            Integer color = colors.get(areas[i]);
            fill.setColor(color != null ? color : 0xffEEEEEE);
            // A 1 px inset on each side leaves a 2 px gap between neighbouring cells.
            canvas.drawRect(left + 1, top + 1, left + cellW - 1, top + cellH - 1, fill);
            // The baseline is moved down by a third of the text size so the name sits roughly at
            // the cell's vertical centre.
            canvas.drawText(areas[i].getChineseName(), left + cellW / 2f, top + cellH / 2f + text.getTextSize() / 3f, text);
        }
    }
}
