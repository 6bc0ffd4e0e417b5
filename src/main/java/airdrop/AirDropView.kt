/*
 * Receives each air-drop answer the presenter accepts for the current level.
 */
package airdrop

import com.app.model.protocol.AirDropListP

interface AirDropView {
    fun showAirDrop(obj: AirDropListP)
}
