// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The player adapter
// handed to VideoBuilder: it registers no listener on the player and collects nothing.
package com.npaw.media3.exoplayer

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

class Media3ExoPlayerAdapter(context: Context, player: ExoPlayer)
