package com.github.valrelia.svg.support;

public final class R {
    public static final class attr {
        public static final int bottomSvgAlpha = 0x7f010110;
        public static final int bottomSvgColor = 0x7f01010c;
        public static final int bottomSvgHeight = 0x7f010118;
        public static final int bottomSvgRotation = 0x7f01011c;
        public static final int bottomSvgWidth = 0x7f010114;
        public static final int leftSvgAlpha = 0x7f01010d;
        public static final int leftSvgColor = 0x7f010109;
        public static final int leftSvgHeight = 0x7f010115;
        public static final int leftSvgRotation = 0x7f010119;
        public static final int leftSvgWidth = 0x7f010111;
        public static final int rightSvgAlpha = 0x7f01010f;
        public static final int rightSvgColor = 0x7f01010b;
        public static final int rightSvgHeight = 0x7f010117;
        public static final int rightSvgRotation = 0x7f01011b;
        public static final int rightSvgWidth = 0x7f010113;
        public static final int svgAlpha = 0x7f01011e;
        public static final int svgColor = 0x7f01011d;
        public static final int svgHeight = 0x7f010120;
        public static final int svgRotation = 0x7f010121;
        public static final int svgWidth = 0x7f01011f;
        public static final int topSvgAlpha = 0x7f01010e;
        public static final int topSvgColor = 0x7f01010a;
        public static final int topSvgHeight = 0x7f010116;
        public static final int topSvgRotation = 0x7f01011a;
        public static final int topSvgWidth = 0x7f010112;
    }

    public static final class styleable {
        public static final int SVGCompoundView_bottomSvgAlpha = 7;
        public static final int SVGCompoundView_bottomSvgColor = 3;
        public static final int SVGCompoundView_bottomSvgHeight = 15;
        public static final int SVGCompoundView_bottomSvgRotation = 19;
        public static final int SVGCompoundView_bottomSvgWidth = 11;
        public static final int SVGCompoundView_leftSvgAlpha = 4;
        public static final int SVGCompoundView_leftSvgColor = 0;
        public static final int SVGCompoundView_leftSvgHeight = 12;
        public static final int SVGCompoundView_leftSvgRotation = 16;
        public static final int SVGCompoundView_leftSvgWidth = 8;
        public static final int SVGCompoundView_rightSvgAlpha = 6;
        public static final int SVGCompoundView_rightSvgColor = 2;
        public static final int SVGCompoundView_rightSvgHeight = 14;
        public static final int SVGCompoundView_rightSvgRotation = 18;
        public static final int SVGCompoundView_rightSvgWidth = 10;
        public static final int SVGCompoundView_topSvgAlpha = 5;
        public static final int SVGCompoundView_topSvgColor = 1;
        public static final int SVGCompoundView_topSvgHeight = 13;
        public static final int SVGCompoundView_topSvgRotation = 17;
        public static final int SVGCompoundView_topSvgWidth = 9;
        public static final int[] SVGCompoundView;
        public static final int SVGView_svgAlpha = 1;
        public static final int SVGView_svgColor = 0;
        public static final int SVGView_svgHeight = 3;
        public static final int SVGView_svgRotation = 4;
        public static final int SVGView_svgWidth = 2;
        public static final int[] SVGView;

        static {
            SVGCompoundView = new int[] {
                    R.attr.leftSvgColor,
                    R.attr.topSvgColor,
                    R.attr.rightSvgColor,
                    R.attr.bottomSvgColor,
                    R.attr.leftSvgAlpha,
                    R.attr.topSvgAlpha,
                    R.attr.rightSvgAlpha,
                    R.attr.bottomSvgAlpha,
                    R.attr.leftSvgWidth,
                    R.attr.topSvgWidth,
                    R.attr.rightSvgWidth,
                    R.attr.bottomSvgWidth,
                    R.attr.leftSvgHeight,
                    R.attr.topSvgHeight,
                    R.attr.rightSvgHeight,
                    R.attr.bottomSvgHeight,
                    R.attr.leftSvgRotation,
                    R.attr.topSvgRotation,
                    R.attr.rightSvgRotation,
                    R.attr.bottomSvgRotation
            };
            SVGView = new int[] {
                    R.attr.svgColor,
                    R.attr.svgAlpha,
                    R.attr.svgWidth,
                    R.attr.svgHeight,
                    R.attr.svgRotation
            };
        }
    }
}
