package k.i.w.i.m.ads.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner shown while an ad loads. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
