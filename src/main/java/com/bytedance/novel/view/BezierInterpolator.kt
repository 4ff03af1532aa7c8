package com.bytedance.novel.view

import android.graphics.PointF
import android.view.animation.Interpolator
import kotlin.math.abs

class BezierInterpolator(start: PointF, end: PointF) : Interpolator {

    companion object {}

    constructor(startX: Float, startY: Float, endX: Float, endY: Float) : this(PointF(startX, startY), PointF(endX, endY))

    private val startPoint = start
    private val endPoint = end
    private val cubicCoeff = PointF()
    private val quadraticCoeff = PointF()
    private val linearCoeff = PointF()

    /**
     * 计算由提供的控制点定义的贝塞尔曲线。起点和终点固定在 (0,0) 和 (1,1)。
     * @param start 贝塞尔曲线的第一个控制点。
     * @param end 贝塞尔曲线的第二个控制点。
     */
    init {
        // Only x is bounded, which keeps x(t) monotonic and solvable. y may fall outside [0, 1]
        // and overshoot.
        if (start.x < 0 || start.x > 1) {
            throw IllegalArgumentException("startX value must be in the range [0, 1]")
        }
        if (end.x < 0 || end.x > 1) {
            throw IllegalArgumentException("endX value must be in the range [0, 1]")
        }
    }

    /**
     * 计算贝塞尔曲线 x 分量对 t 的导数。
     */
    private fun sampleCurveDerivativeX(t: Float): Float {
        // Uses the coefficients last stored by sampleCurveX, so sampleCurveX must run first.
        return linearCoeff.x + (2 * quadraticCoeff.x + 3 * cubicCoeff.x * t) * t
    }

    /**
     * 计算贝塞尔曲线的 x 值。
     *
     * @param t 参数值。
     * @return 参数 t 处贝塞尔曲线的 x 值。
     */
    private fun sampleCurveX(t: Float): Float {
        // `ax t^3 + bx t^2 + cx t' expanded using Horner's rule.
        linearCoeff.x = 3f * startPoint.x
        // Example: start.x 0.25 and end.x 0.1 give linear 0.75, quadratic -1.2 and cubic 1.45.
        quadraticCoeff.x = 3f * (endPoint.x - startPoint.x) - linearCoeff.x
        cubicCoeff.x = 1f - linearCoeff.x - quadraticCoeff.x
        return ((cubicCoeff.x * t + quadraticCoeff.x) * t + linearCoeff.x) * t
    }

    /**
     * 计算贝塞尔曲线的 y 值。
     *
     * @param t 参数值。
     * @return 参数 t 处贝塞尔曲线的 y 值。
     */
    fun sampleCurveY(t: Float): Float {
        linearCoeff.y = 3f * startPoint.y
        quadraticCoeff.y = 3f * (endPoint.y - startPoint.y) - linearCoeff.y
        cubicCoeff.y = 1f - linearCoeff.y - quadraticCoeff.y
        return ((cubicCoeff.y * t + quadraticCoeff.y) * t + linearCoeff.y) * t
    }

    /**
     * 用 Newton-Raphson 法求曲线上 x 值对应的参数，最多迭代 13 次，误差小于 0.001 时停止。
     *
     * @param x 要解决的值。
     * @return 曲线的参数值。
     */
    fun solveCurveX(x: Float): Float {
        var t2: Float
        var x2: Float

        // 第一次尝试，使用 t=x 作为起点
        t2 = x
        for (i in 1..13) {
            x2 = sampleCurveX(t2) - x
            // Accepts t once x(t) is within 0.001 of x. After 13 steps the last estimate is
            // returned even if it is not that close.
            if (abs(x2) < 0.001) break
            t2 -= x2 / sampleCurveDerivativeX(t2)
        }

        return t2
    }

    /**
     * 给出给定的 x 值，通过贝塞尔曲线计算对应的 y 值。
     */
    override fun getInterpolation(v: Float): Float {
        // Solve for the curve for the given x
        return sampleCurveY(solveCurveX(v))
    }

}
