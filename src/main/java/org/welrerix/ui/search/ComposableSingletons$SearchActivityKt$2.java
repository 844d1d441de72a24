package org.welrerix.ui.search;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CancelKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$SearchActivityKt$2 implements Function2 {
  public static final ComposableSingletons$SearchActivityKt$2 INSTANCE = new ComposableSingletons$SearchActivityKt$2();

  @Override
  public Object invoke(Object p0, Object p1) {
    invoke((Composer) p0, ((Number) p1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer $composer, int $changed) {
    // Skip the group when no input changed and skipping is allowed.
    if (((($changed & 3) == 2) && $composer.getSkipping())) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-49038925, $changed, -1, "org.welrerix.ui.search.ComposableSingletons$SearchActivityKt.lambda-2.<anonymous> (SearchActivity.kt:233)");
      }
      // Same flags as the back arrow: 48 for a static null description, 12 for defaulted modifier
      // and tint.
      IconKt.Icon_ww6aTOc(CancelKt.getCancel(Icons.INSTANCE.getDefault()), null, null, 0L, $composer, 48, 12);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }
}
