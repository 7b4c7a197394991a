/*
 * The tab contract returns ITabView from both setters so calls can be chained. TabTitle is
 * immutable, with final fields and a private constructor, so it can only come from Builder.build.
 * Builder fields not set keep their defaults: empty text, 16 sp, height -2 and the two default
 * ARGB colours.
 */
package com.torsarex.app.classroomlib.ui.widgets.verticaltabview;

/**
 * A tab of VerticalTabLayout: its title (text, size, height, selected and normal colours) and its
 * background.
 */
public interface ITabView {

    /**
     * Returns the tab itself for chaining.
     */
    ITabView setTitle(TabTitle title);

    /**
     * resid is a resource id for the tab's background.
     */
    ITabView setBackground(int resid);

    class TabTitle {
        private final String content;
        private final int textSize;
        private final int height;
        private final int colorSelected;
        private final int colorNormal;

        /**
         * Copies the builder's current values, so changing the builder later does not alter a
         * title that was already built.
         */
        private TabTitle(Builder builder) {
            this.content = builder.content;
            this.textSize = builder.textSize;
            this.height = builder.height;
            this.colorSelected = builder.colorSelected;
            this.colorNormal = builder.colorNormal;
        }

        public String getContent() {
            return content;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getHeight() {
            return height;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {
            private String content = "";
            private int textSize = 16;
            /**
             * QTabView applies only positive heights, so this default leaves the text at its
             * natural height.
             */
            private int height = -2;
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            /** In px; -2 wraps the text. */
            public Builder setHeight(int height) {
                this.height = height;
                return this;
            }

            /**
             * The selected colour comes first, then the normal one.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /**
             * Each call makes a new title, so one builder can produce several titles with
             * different contents.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
