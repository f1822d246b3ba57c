package com.obtevik.module_edit.freedraw

/**
 * 像素绘制工具
 */
enum class DrawTool {
    /**
     * BRUSH is the tool a new PixelCanvasState starts with.
     */
    BRUSH,      // 画笔
    ERASER,     // 橡皮擦
    BACKGROUND, // 背景替换
    MOVE        // 移动
}
