package m.app.core.event.card

import app.main.landing.features.event.DetailEvent

/**
 * Asks the home shell to open a card's detail page; the object is the card's unique id.
 * LandingActivity receives it as a DetailEvent ("open_card_detail_fragment").
 */
class OpenCardDetailEvent(message: String, cardId: String?) : DetailEvent(message, cardId)
