package org.welrerix.ui.search;

import androidx.compose.material.icons.Icons$AutoMirrored$Filled;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$SearchActivityKt$1 implements Function2 {
  public static final ComposableSingletons$SearchActivityKt$1 INSTANCE = new ComposableSingletons$SearchActivityKt$1();

  @Override
  public Object invoke(Object p0, Object p1) {
    invoke((Composer) p0, ((Number) p1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer $composer, int $changed) {
    // A value of 2 in the low two bits means no input changed; the icon is then skipped when the
    // composer allows.
    if (((($changed & 3) == 2) && $composer.getSkipping())) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1937333116, $changed, -1, "org.welrerix.ui.search.ComposableSingletons$SearchActivityKt.lambda-1.<anonymous> (SearchActivity.kt:159)");
      }
      // 48 = 0b011 << 4 marks the null content description as static; 12 marks modifier and tint
      // as defaulted.
      IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons$AutoMirrored$Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }
}
