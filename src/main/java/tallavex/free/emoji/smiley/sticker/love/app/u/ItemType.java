package tallavex.free.emoji.smiley.sticker.love.app.u;

/*
 * All Types of items
 *
 */
public enum ItemType {
    /**
     * NATIVE_AD is the one value that AddCategory's spinner does not offer.
     */
    NATIVE_AD,
    SIMPLE_ITEM,
    CARD_BG_ITEM,
    RECTANGLE_ITEM,
    CATEGORY_ITEM
}
