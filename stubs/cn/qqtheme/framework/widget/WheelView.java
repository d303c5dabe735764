// Stand-in for AndroidPicker's WheelView: only its divider-line setting, which the pickers keep.
package cn.qqtheme.framework.widget;

public class WheelView {
    public static class LineConfig {
        private final float ratio;

        public LineConfig(float ratio) {
            this.ratio = ratio;
        }
    }
}
