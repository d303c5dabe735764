// Stand-in for AndroidPicker's WheelView: only its divider-line setting, which the pickers take and
// do not keep.
package cn.qqtheme.framework.widget;

public class WheelView {
    public static class LineConfig {
        public LineConfig(float ratio) {
        }
    }
}
