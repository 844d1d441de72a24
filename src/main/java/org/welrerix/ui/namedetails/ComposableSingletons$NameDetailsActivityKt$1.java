package org.welrerix.ui.namedetails;

import androidx.compose.material.icons.Icons$AutoMirrored$Filled;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.welrerix.R$string;

final class ComposableSingletons$NameDetailsActivityKt$1 implements Function2 {
  public static final ComposableSingletons$NameDetailsActivityKt$1 INSTANCE = new ComposableSingletons$NameDetailsActivityKt$1();

  @Override
  public Object invoke(Object p0, Object p1) {
    invoke((Composer) p0, ((Number) p1).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer $composer, int $changed) {
    // A value of 2 in the low two bits means nothing changed, so when skipping is allowed the icon
    // is not emitted again.
    if (((($changed & 3) == 2) && $composer.getSkipping())) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        // Same key as passed to composableLambdaInstance for this lambda; keep the two in step.
        ComposerKt.traceEventStart(-409327057, $changed, -1, "org.welrerix.ui.namedetails.ComposableSingletons$NameDetailsActivityKt.lambda-1.<anonymous> (NameDetailsActivity.kt:147)");
      }
      // The last argument 12 = 4 | 8 marks modifier and tint as defaulted, so the null and 0L
      // passed are ignored.
      IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons$AutoMirrored$Filled.INSTANCE), StringResources_androidKt.stringResource(R$string.cd_back, $composer, 0), null, 0L, $composer, 0, 12);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }
}
