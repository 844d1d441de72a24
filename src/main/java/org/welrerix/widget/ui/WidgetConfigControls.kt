/*
 * Composables for the widget configuration screen. They provide a live preview built with the
 * home-screen renderers, a page-dot indicator, and rows of option buttons, one row per widget
 * preference. getWidgetSize gives the preview its size. ConfigurationControls reads the current
 * AppWidgetPreferences and passes each setting's options and current value to the generic
 * OptionRow. It reports a choice only through its callbacks, so the outline moves only after the
 * caller stores the new value and recomposes with it. Swatch and Label are the two kinds of cell
 * the rows draw.
 */
package org.welrerix.widget.ui

import android.appwidget.AppWidgetProviderInfo
import android.content.res.Resources
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import org.welrerix.widget.R
import org.welrerix.widget.data.AppWidgetPreferences
import org.welrerix.widget.data.AppWidgetType
import org.welrerix.widget.render.CompactWidgetRenderer
import org.welrerix.widget.render.LargeWidgetRenderer
import org.welrerix.widget.render.RemoteViewBuilder
import org.welrerix.widget.render.WidgetData
import org.welrerix.widget.ui.content.ContentOptions.TextShadowType
import org.welrerix.widget.ui.content.ContentOptions.TextSize

/**
 * The provider's minimum size in dp; unspecified, so the preview wraps its content, when the
 * widget has no provider.
 */
fun getWidgetSize(resources: Resources, providerInfo: AppWidgetProviderInfo?): DpSize =
    if (providerInfo == null) {
        DpSize.Unspecified
    } else {
        // AppWidgetProviderInfo keeps minWidth and minHeight in pixels, so each one goes through
        // convertPixelsToDp before being wrapped as Dp.
        DpSize(
            convertPixelsToDp(providerInfo.minWidth, resources).dp,
            convertPixelsToDp(providerInfo.minHeight, resources).dp,
        )
    }

/**
 * The widget as the home screen shows it: the same renderers build its RemoteViews, which are
 * applied here, without touch targets.
 */
@Composable
fun WidgetPreview(
    widgetType: AppWidgetType,
    widgetPreferences: AppWidgetPreferences,
    widgetData: WidgetData,
    widgetId: Int,
    modifier: Modifier = Modifier,
) {
    // factory only creates an empty FrameLayout. update then rebuilds the whole preview after
    // creation and again whenever WidgetPreview recomposes with new arguments.
    AndroidView(
        factory = { FrameLayout(it) },
        modifier = modifier,
        update = { frame ->
            val remoteViewBuilder = RemoteViewBuilder(frame.context)
            if (widgetType == AppWidgetType.COMPACT) {
                // Only COMPACT picks the compact renderer; every other AppWidgetType falls through
                // to the large one.
                CompactWidgetRenderer(frame.context, remoteViewBuilder, interactive = false)
            } else {
                // render must leave a root layout in the builder, because checkNotNull throws
                // otherwise. The old children are removed before the new root is applied, so each
                // update leaves exactly one applied widget in the frame.
                LargeWidgetRenderer(frame.context, remoteViewBuilder, interactive = false)
            }.render(widgetId, widgetData, widgetPreferences)
            frame.removeAllViews()
            frame.addView(checkNotNull(remoteViewBuilder.root).apply(frame.context, frame))
        },
    )
}

/**
 * A dot per page; the active dot slides along with the scroll offset, which already runs towards
 * targetPage.
 */
@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    targetPage: Int,
    currentPageOffsetFraction: Float,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
) {
    val dotSize = 8.dp
    val spacing = 8.dp
    // The fractional page being shown. For example, page 2 scrolled 0.4 of the way forward gives
    // 2.4, and a negative fraction moves it back towards the previous page.
    val position = currentPage + currentPageOffsetFraction
    // CenterStart puts the overlay dot's start on the first inactive dot, so position 0 covers
    // that dot exactly.
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
            repeat(pageCount) {
                Box(Modifier.size(dotSize).background(inactiveColor, CircleShape))
            }
        }
        // Drawn over the row at (dotSize + spacing) × position, because each dot plus its gap
        // takes 16dp. Position 2.4 puts it at 38.4dp, between the third dot at 32dp and the fourth
        // at 48dp.
        Box(
            Modifier
                .offset(x = (dotSize + spacing) * position)
                .size(dotSize)
                .background(activeColor, CircleShape)
        )
    }
}

/**
 * One row of options per setting; the option the preferences hold is outlined.
 */
@Composable
fun ConfigurationControls(
    onBackgroundColorClick: (Color) -> Unit,
    onBackgroundOpacityClick: (Int) -> Unit,
    onTextColorClick: (Color) -> Unit,
    onTextSizeClick: (TextSize) -> Unit,
    onTextShadowTypeClick: (TextShadowType) -> Unit,
    widgetPrefs: AppWidgetPreferences,
) {
    // Converted once, because the colour row compares against it and the opacity row tints every
    // swatch with it.
    val backgroundColor = Color(widgetPrefs.backgroundColor)
    Column(Modifier.padding(8.dp)) {
        // Selection uses equality with the preset colours, so a stored colour that is not in
        // BackgroundColors leaves no swatch outlined.
        OptionRow(R.string.tab_background_color, BackgroundColors.asList(), backgroundColor, onBackgroundColorClick) {
            Swatch(it)
        }
        OptionRow(R.string.tab_opacity, BackgroundOpacities.asList(), widgetPrefs.backgroundOpacity, onBackgroundOpacityClick) {
            // Each opacity is an alpha byte from 0 to 255, and dividing by 255f gives Compose's 0
            // to 1 alpha. For example, 127 gives about 0.5, so the swatch shows the chosen colour
            // at that opacity.
            Swatch(backgroundColor.copy(alpha = it / 255f))
        }
        OptionRow(R.string.tab_text_color, TextColors.asList(), Color(widgetPrefs.textColor), onTextColorClick) {
            Swatch(it)
        }
        // entries lists the constants in declaration order, which sets the button order. Because
        // the when is exhaustive, a new TextSize constant will not compile until it has a label.
        OptionRow(R.string.tab_text_size, TextSize.entries, widgetPrefs.textSize, onTextSizeClick) {
            Label(
                when (it) {
                    TextSize.SMALL -> R.string.text_size_small
                    TextSize.NORMAL -> R.string.text_size_normal
                    TextSize.LARGE -> R.string.text_size_large
                }
            )
        }
        // Same pattern as the text-size row: declaration order gives the button order, and the
        // exhaustive when forces a label for each shadow type.
        OptionRow(R.string.tab_text_shadow, TextShadowType.entries, widgetPrefs.textShadowType, onTextShadowTypeClick) {
            Label(
                when (it) {
                    TextShadowType.NONE -> R.string.text_shadow_none
                    TextShadowType.CENTERED -> R.string.text_shadow_centered
                    TextShadowType.BELOW -> R.string.text_shadow_below
                }
            )
        }
    }
}

/**
 * Emits its label and row straight into the caller's Column, with no wrapper of its own. Each
 * option is compared to selected with ==, so every option equal to the current value is outlined.
 * A click only calls onClick with that option.
 */
@Composable
private fun <T> OptionRow(
    @StringRes label: Int,
    options: List<T>,
    selected: T,
    onClick: (T) -> Unit,
    content: @Composable (T) -> Unit,
) {
    Text(stringResource(label), Modifier.padding(top = 8.dp))
    // Scrolls sideways so long lists, such as the 14 background colours, fit on narrow screens;
    // each row remembers its own scroll position.
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Clipping comes before clickable, so the ripple follows the circle. Unselected cells get
        // a transparent 2dp border, so every cell keeps the same size and the row does not shift
        // when the selection moves.
        options.forEach { option ->
            Box(
                Modifier
                    .clip(CircleShape)
                    .border(2.dp, if (option == selected) LocalContentColor.current else Color.Transparent, CircleShape)
                    .clickable { onClick(option) }
                    .padding(6.dp),
            ) {
                content(option)
            }
        }
    }
}

@Composable
private fun Swatch(color: Color) {
    // The grey 1dp ring keeps white and fully transparent swatches visible against the screen
    // background.
    Box(Modifier.size(28.dp).border(1.dp, Color.Gray, CircleShape).background(color, CircleShape))
}

/**
 * Text cell for enum options; the padding leaves room between the text and the round outline
 * OptionRow draws around it.
 */
@Composable
private fun Label(@StringRes id: Int) {
    Text(stringResource(id), Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
}
