/*
 * Draws a full-screen loading indicator made of two rounded-square outlines that grow and fade in
 * staggered waves around a small filled square that pulses in size. One infinite transition drives
 * five float animations. The child boxes read these values through their scale and alpha
 * modifiers. The rings repeat every 1500 ms, and the dot's full back-and-forth pulse also takes
 * 1500 ms, so the whole picture loops with one period.
 */
package com.evrotix.iqtesting.classicaliqtest.ui.core.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier comes before fillMaxSize in the outer chain, so padding or other
 * constraints passed in still apply while the indicator fills whatever space is left.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
        // A single transition owns all five animations so they share one clock, and the 750 ms
        // start offsets below are measured against it.
        val infiniteTransitionParent = rememberInfiniteTransition(label = "")
        // The repeat mode defaults to restart, so in each 1500 ms cycle the ring grows from 0.5 to
        // 1.6 and then jumps back to 0.5. At 1.6 the 64 dp box draws about 102 dp wide.
        val parentSize by
                infiniteTransitionParent.animateFloat(
                        initialValue = 0.5f,
                        targetValue = 1.6f,
                        animationSpec =
                                infiniteRepeatable(
                                        animation =
                                                tween(
                                                        durationMillis = 1500,
                                                        easing =
                                                                LinearOutSlowInEasing
                                                )
                                ),
                        label = ""
                )
        // It has the same duration and easing as parentSize, so the ring is fully opaque when
        // smallest and fully transparent exactly when it reaches 1.6, which hides the jump back.
        val parentAlpha by
                infiniteTransitionParent.animateFloat(
                        initialValue = 1f,
                        targetValue = 0f,
                        animationSpec =
                                infiniteRepeatable(
                                        animation =
                                                tween(
                                                        durationMillis = 1500,
                                                        easing =
                                                                LinearOutSlowInEasing
                                                )
                                ),
                        label = ""
                )
        // The 750 ms start offset is half of the 1500 ms cycle, so this second ring stays half a
        // cycle behind the first. When one ring is at full size and invisible, the other is midway
        // through growing.
        val delayedSize by
                infiniteTransitionParent.animateFloat(
                        initialValue = 0.5f,
                        targetValue = 1.6f,
                        animationSpec =
                                infiniteRepeatable(
                                        animation =
                                                tween(
                                                        durationMillis = 1500,
                                                        easing =
                                                                LinearOutSlowInEasing
                                                ),
                                        initialStartOffset = StartOffset(750)
                                ),
                        label = ""
                )
        // It carries the same offset as delayedSize so that this ring's fade stays in step with
        // its own growth, not with the first ring's.
        val delayedAlpha by
                infiniteTransitionParent.animateFloat(
                        initialValue = 1f,
                        targetValue = 0f,
                        animationSpec =
                                infiniteRepeatable(
                                        animation =
                                                tween(
                                                        durationMillis = 1500,
                                                        easing =
                                                                LinearOutSlowInEasing
                                                ),
                                        initialStartOffset = StartOffset(750)
                                ),
                        label = ""
                )
        // Reverse mode makes the swing from 0.8 to 1.1 take 750 ms and the swing back another 750
        // ms, so one full pulse matches the rings' 1500 ms period. The dot's 24 dp box therefore
        // draws between 19.2 and 26.4 dp.
        val pulseScale by infiniteTransitionParent.animateFloat(
                initialValue = 0.8f,
                targetValue = 1.1f,
                animationSpec =
                        infiniteRepeatable(
                                animation =
                                        tween(
                                                durationMillis = 750,
                                                easing = FastOutSlowInEasing
                                        ),
                                repeatMode = RepeatMode.Reverse
                        ),
                label = ""
        )

        // All children are centered and drawn in order, so the delayed secondary ring lies under
        // the primary ring and the dot is on top. In each ring, scale and alpha come before
        // border, so they change only the drawing and not the layout. The stroke scales with the
        // box (4 dp at 1.6 draws as 6.4 dp), while the box keeps its 64 dp layout size. The dot
        // clips before drawing its background, so the fill takes the 8 dp rounded corners.
        Box(
                modifier =
                        modifier
                                .fillMaxSize()
                                .background(
                                        color = MaterialTheme.colorScheme.background,
                                ),
                contentAlignment = Alignment.Center
        ) {
                // Пульсирующий квадрат по центру с задержкой
                Box(
                        modifier =
                                Modifier
                                        .size(64.dp)
                                        .scale(delayedSize)
                                        .alpha(delayedAlpha)
                                        .border(
                                                BorderStroke(
                                                        2.dp,
                                                        MaterialTheme.colorScheme.secondary
                                                ),
                                                RoundedCornerShape(20.dp)
                                        )
                )

                // Пульсирующий квадрат по центру
                Box(
                        modifier =
                                Modifier
                                        .size(64.dp)
                                        .scale(parentSize)
                                        .alpha(parentAlpha)
                                        .border(
                                                BorderStroke(4.dp, MaterialTheme.colorScheme.primary),
                                                RoundedCornerShape(20.dp)
                                        )
                )

                // Точка посередине квадрата с пульсацией размера
                Box(
                        modifier =
                                Modifier
                                        .size(24.dp)
                                        .scale(pulseScale)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(MaterialTheme.colorScheme.primary)
                )
        }
}
