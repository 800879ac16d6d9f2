/*
 * Draws a horizontal zigzag timeline of up to five souvenir entries and turns taps on it into item
 * or add callbacks. setTimeLineData decides how many nodes exist and whether the last one is an
 * add button. onDraw then empties the shared hitRects list and refills it while painting lines,
 * titles, dots, icons and dates in that order. onTouchEvent maps a finger lift to a 1-based
 * hitRects index, so the order in which the draw passes add rectangles decides which callback
 * fires. All positions come from the fixed nodeX/nodeOffsetY tables, leftOffset and the fixed
 * viewHeight, not from the measured size.
 */
package com.solnelia.lovenote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Souvenir;

import java.util.ArrayList;
import java.util.List;

public class HomeTimeLine extends View {

    private OnTimeLineClickListener listener;
    /**
     * Tap targets stored as ((left, right), (top, bottom)). The list is rebuilt on every onDraw,
     * so taps only match what the last frame drew. Title areas are added first in node order, then
     * the add node.
     */
    private ArrayList<Pair<Pair<Float, Float>, Pair<Float, Float>>> hitRects;

    private List<Bitmap> icons = new ArrayList<>();
    private int screenWidth;
    /**
     * Horizontal node positions, measured from leftOffset. itemCount never exceeds maxItems (5),
     * so only the first five entries are read and nodeX[i + 1] in drawLines stays in range.
     */
    private float[] nodeX = new float[]{dp(0), dp(24), dp(96), dp(130), dp(211), dp(245)};
    /**
     * Vertical distance of each node from the centre line. Even indexes go above the centre and
     * odd ones below, as the (i + 1) % 2 tests in every draw pass decide.
     */
    private float[] nodeOffsetY = new float[]{dp(0), dp(43), dp(42), dp(12), dp(9), dp(9)};
    private int viewHeight;
    private Paint whitePaint;
    private Paint pinkPaint;
    private Paint linePaint;
    private Paint textPaint;
    private float iconWidth;
    private float iconSpacing;
    private int itemCount;
    private float leftOffset;
    private Bitmap addIcon;
    private List<Souvenir> souvenirs;
    private int maxItems = 5;
    /**
     * True when fewer than maxItems souvenirs exist. The last node is then the add button: it
     * shows a hint instead of a title and has no icon or date.
     */
    private boolean addMode = false;
    private Paint bitmapPaint;
    private Context context;

    public HomeTimeLine(Context context) {
        this(context, null);
    }

    public HomeTimeLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeTimeLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initResources(context);
        this.context = context;
    }

    /**
     * dp转px
     */
    private int dp(float dpValue) {
        float m = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 10dp gives 27.5 + 0.5 = 28, and -10dp gives
        // -28.
        return (int) (dpValue >= 0 ? dpValue * m + 0.5f : dpValue * m - 0.5f);
    }

    //绘制添加按钮节点
    private void drawNode(Canvas canvas, int i, float centerY) {
        // A 10dp pink disc with the add bitmap centred on it marks the add node.
        canvas.drawCircle(leftOffset + nodeX[i], centerY, dp(10), pinkPaint);
        canvas.drawBitmap(addIcon,
                leftOffset + nodeX[i] - addIcon.getWidth() / 2, centerY - addIcon.getHeight() / 2, bitmapPaint);

        float left = leftOffset + nodeX[i] - dp(20);
        float right = leftOffset + nodeX[i] + dp(20);
        float top = centerY - dp(20);
        float bottom = centerY + dp(20);
        // This 40dp square tap target is added from drawDots, which onDraw runs after drawTitles,
        // so it lands after every title rect, at index souvenirs.size() + 1.
        hitRects.add(new Pair<>(new Pair<>(left, right), new Pair<>(top, bottom)));
    }

    //绘制虚线
    private void drawDashedLine(Canvas canvas, float startX, float startY, float endX, float endY) {
        // The dash effect and width are set on every call because linePaint is shared: 20px dashes
        // with 10px gaps, phase 4.
        linePaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 4));
        linePaint.setStrokeWidth(1f);
        Path path = new Path();
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, linePaint);
    }

    //绘制圆点
    private void drawDots(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // Example at density 2: viewHeight is 600 and the centre is 300, so node 1 sits at 300
            // + 86 = 386 (below) and node 2 at 300 - 84 = 216 (above).
            float v = (i + 1) % 2 == 0 ? (viewHeight / 2) + nodeOffsetY[i] : (viewHeight / 2) - nodeOffsetY[i];
            // Only the final node in add mode becomes the add button. Every other node is a 7dp
            // pink ring with a 5dp white centre.
            if (i == itemCount - 1 && addMode) {
                drawNode(canvas, i, v);
            } else {
                canvas.drawCircle(leftOffset + nodeX[i], v, dp(7), pinkPaint);
                canvas.drawCircle(leftOffset + nodeX[i], v, dp(5), whitePaint);
            }
        }
    }

    //绘制连线
    private void drawLines(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // The last node has no right-hand neighbour, so no segment starts from it. With
            // itemCount 1, no line is drawn at all.
            if (i >= itemCount - 1) {
                continue;
            }
            float leftY;
            float rightY;
            // Each segment runs from node i on its own side of the centre to node i + 1 on the
            // opposite side, which produces the zigzag.
            if ((i + 1) % 2 == 0) {
                leftY = (viewHeight / 2) + nodeOffsetY[i];
                rightY = (viewHeight / 2) - nodeOffsetY[i + 1];
            } else {
                leftY = (viewHeight / 2) - nodeOffsetY[i];
                rightY = (viewHeight / 2) + nodeOffsetY[i + 1];
            }
            drawDashedLine(canvas, leftOffset + nodeX[i], leftY,
                    leftOffset + nodeX[i + 1], rightY);
        }
    }

    //绘制日期
    private void drawDates(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // Dates sit outermost, beyond the title: dp(30) plus iconSpacing past a lower node, or
            // dp(25) plus iconSpacing above an upper node.
            float y = (i + 1) % 2 == 0 ?
                    (viewHeight / 2) + nodeOffsetY[i] + dp(25) + iconSpacing + dp(5) :
                    (viewHeight / 2) - nodeOffsetY[i] - dp(25) - iconSpacing;
            if (addMode) {
                // The add node has no souvenir behind it, since itemCount is souvenirs.size() + 1,
                // so reading souvenirs.get(i) there would go out of range.
                if (i == itemCount - 1) {
                    continue;
                }
                Rect bounds = new Rect();
                // getHappenAt is multiplied by 1000, so it is read as seconds and formatted as
                // yyyy-MM-dd. The text is centred on the node using its measured width.
                String happenTime = DateUtils.format(souvenirs.get(i).getHappenAt() * 1000L, "yyyy-MM-dd");
                textPaint.getTextBounds(happenTime, 0, happenTime.length(), bounds);
                canvas.drawText(happenTime,
                        leftOffset + nodeX[i] - bounds.width() / 2,
                        y, textPaint);
            } else {
                Rect bounds = new Rect();
                String happenTime = DateUtils.format(souvenirs.get(i).getHappenAt() * 1000L, "yyyy-MM-dd");
                textPaint.getTextBounds(happenTime, 0, happenTime.length(),
                        bounds);
                canvas.drawText(happenTime,
                        leftOffset + nodeX[i] - bounds.width() / 2,
                        y, textPaint);
            }
        }
    }

    //绘制背景图标
    private void drawIcons(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // The icon's top edge is dp(8) below a lower node, or dp(8) plus iconSpacing above an
            // upper one. This places the icon between the dot and the title.
            float y = (i + 1) % 2 == 0 ?
                    (viewHeight / 2) + nodeOffsetY[i] + dp(8) :
                    (viewHeight / 2) - nodeOffsetY[i] - dp(8) - iconSpacing;
            if (i == itemCount - 1 && addMode) {
                continue;
            }
            // getIcon returns null for a souvenirType outside 0 to 3, and such a node gets no
            // icon.
            Bitmap icon = getIcon(i);
            if (icon != null) {
                canvas.drawBitmap(icon,
                        leftOffset + nodeX[i] - iconWidth / 2,
                        y,
                        bitmapPaint);
            }
        }
    }

    //绘制文本
    private void drawTitles(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            // Titles go just past the icon: dp(15) plus iconSpacing below, or dp(10) plus
            // iconSpacing above. The add node has no icon, so its hint is placed only dp(22) below
            // or dp(15) above.
            float titleY = (i + 1) % 2 == 0 ?
                    i == itemCount - 1 && addMode ? (viewHeight / 2) + nodeOffsetY[i] + dp(10) + dp(12) :
                            (viewHeight / 2) + nodeOffsetY[i] + dp(10) + iconSpacing + dp(5)
                    :
                    i == itemCount - 1 && addMode ? (viewHeight / 2) - nodeOffsetY[i] - dp(10) - dp(5) :
                            (viewHeight / 2) - nodeOffsetY[i] - dp(10) - iconSpacing;
            if (i == itemCount - 1 && addMode) {
                Rect bounds = new Rect();
                String hintContent = getResources().getString(R.string.add_time_line_hint);
                textPaint.getTextBounds(hintContent, 0, hintContent.length(), bounds);
                canvas.drawText(hintContent,
                        leftOffset + nodeX[i] - bounds.width() / 2,
                        titleY, textPaint);
            } else {
                String title = souvenirs.get(i).getTitle();
                // Titles longer than 10 chars are cut to their first 10 plus three dots, so a
                // 14-char title is drawn as 13 chars.
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "...";
                }
                Rect bounds = new Rect();
                textPaint.getTextBounds(title, 0, title.length(), bounds);
                canvas.drawText(title,
                        leftOffset + nodeX[i] - bounds.width() / 2,
                        titleY, textPaint);

                // The tap area spans the text width horizontally. Vertically it reaches from
                // dp(40) above to dp(30) below the baseline for lower nodes, and from dp(30) above
                // to dp(50) below for upper ones. Each titled node adds exactly one rect, so rect
                // indexes follow souvenir positions.
                float left = leftOffset + nodeX[i] - bounds.width() / 2;
                float right = leftOffset + nodeX[i] + bounds.width() / 2;
                float top;
                float bottom;
                if ((i + 1) % 2 == 0) {
                    top = titleY - dp(40);
                    bottom = titleY + dp(30);
                } else {
                    top = titleY - dp(30);
                    bottom = titleY + dp(50);
                }
                hitRects.add(new Pair<>(new Pair<>(left, right), new Pair<>(top, bottom)));
            }
        }
    }

    private Bitmap getIcon(int i) {
        Bitmap bitmap = null;
        // A souvenir whose user id differs from the session user's takes icons[2]. Otherwise
        // status 1 takes icons[4]. Otherwise souvenirType 0, 1, 2 and 3 map to icons 0, 1, 3 and
        // 5, and any other type returns null.
        if (CoupleUtils.getUserId(UserSession.getMe()) != souvenirs.get(i).getUserId()) {//其他人创建的
            bitmap = icons.get(2);
        } else if (souvenirs.get(i).getStatus() == 1) {
            bitmap = icons.get(4);
        } else {
            switch (souvenirs.get(i).getSouvenirType()) {
                case 0:
                    bitmap = icons.get(0);
                    break;
                case 1:
                    bitmap = icons.get(1);
                    break;
                case 2:
                    bitmap = icons.get(3);
                    break;
                case 3:
                    bitmap = icons.get(5);
                    break;
            }
        }
        return bitmap;
    }

    //返回命中区域的序号（从1开始），未命中返回0
    private int hitTest(float x, float y) {
        if (hitRects == null || hitRects.isEmpty()) {
            return 0;
        }
        int i = 1;
        // Rects are checked in insertion order with strict bounds, so a point exactly on an edge
        // misses and overlapping rects resolve to the earliest one.
        for (Pair<Pair<Float, Float>, Pair<Float, Float>> pair : hitRects) {
            if (x > pair.first.first && x < pair.first.second) {
                if (y > pair.second.first && y < pair.second.second) {
                    return i;
                }
            }
            i++;
        }

        return 0;
    }


    private void initResources(Context context) {
        hitRects = new ArrayList<>();

        // The order of the icons.add calls below fixes the indexes that getIcon relies on.
        Bitmap icon1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_anniversary);
        Bitmap icon2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_birthday);
        Bitmap icon3 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_gongxiang);
        Bitmap icon4 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_one);
        Bitmap icon5 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_yuanwang);
        Bitmap icon6 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_time_qita);
        addIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_add);

        icons.add(icon1);
        icons.add(icon2);
        icons.add(icon3);
        icons.add(icon4);
        icons.add(icon5);
        icons.add(icon6);

        // iconWidth and iconSpacing come from icon1 alone and are used for every icon. iconWidth
        // centres each bitmap, and iconSpacing (height plus dp(3)) spaces titles and dates away
        // from the node.
        iconWidth = icon1.getWidth();
        iconSpacing = icon1.getHeight() + dp(3);

        leftOffset = dp(70);

        screenWidth = getScreenWidth(context);
        Log.d("devuser", "init: " + screenWidth);
        // Layout uses this fixed height, not the measured one, so the centre line is always half
        // of dp(300) from the top.
        viewHeight = dp(300);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(dp(12));

        whitePaint = new Paint();
        whitePaint.setColor(getResources().getColor(R.color.white));

        pinkPaint = new Paint();
        pinkPaint.setColor(getResources().getColor(R.color.theme_pink_dark));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(getResources().getColor(R.color.theme_pink_dark));
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // hitRects must be emptied first because drawTitles and drawDots add to it. drawTitles
        // must also run before drawDots so that the add node's rect comes last.
        hitRects.clear();
        drawLines(canvas);
        drawTitles(canvas);
        drawDots(canvas);
        drawIcons(canvas);
        drawDates(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            // Only ACTION_UP triggers a click. Returning true for every event keeps the DOWN/MOVE
            // stream coming, so the UP event arrives.
            case MotionEvent.ACTION_UP:
                int hitIndex = hitTest(x, y);
                Log.d("devuser", "onTouchEvent: " + hitIndex);
                if (listener == null || hitIndex == 0) {
                    return true;
                }
                // With n souvenirs, index n + 1 is the add node's rect, while titles take 1..n.
                // Outside add mode n is at least 5 and at most 5 rects exist, so this branch
                // cannot fire there.
                if (hitIndex == souvenirs.size() + 1) {
                    listener.onAddClick();
                } else {
                    // Converts the 1-based rect index back to a 0-based souvenir position.
                    listener.onItemClick(hitIndex - 1);
                }
                break;
        }
        return true;
    }

    public void setTimeLineData(List<Souvenir> souvenirs) {
        // This method only updates state and requests no redraw, so the new data shows at the next
        // onDraw.
        this.souvenirs = souvenirs;
        // On null or empty input, itemCount and addMode go back to 0 and false, as before the
        // first real call, so nothing is drawn.
        if (souvenirs == null || souvenirs.size() == 0) {
            itemCount = 0;
            addMode = false;
            return;
        }
        // Below maxItems, one extra node is added for the add button, so 3 souvenirs give
        // itemCount 4. At 5 or more souvenirs, only the first 5 are drawn and no add node appears.
        if (this.souvenirs.size() < maxItems) {
            itemCount = this.souvenirs.size() + 1;
            addMode = true;
        } else {
            itemCount = maxItems;
            addMode = false;
        }
    }


    /**
     * Called from onTouchEvent: onItemClick receives the 0-based souvenir position, and onAddClick
     * fires for a tap on the add node.
     */
    public interface OnTimeLineClickListener {
        void onItemClick(int position);

        void onAddClick();
    }

    public void setOnTimeLineClickListener(OnTimeLineClickListener listener) {
        this.listener = listener;
    }
}
