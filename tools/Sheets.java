/**
 * Sizes of the images whose clip rectangles the data packs give: sprites (group 3, sprite.pak),
 * effects (group 1, effect.pak) and bullets (group 5, bullet.pak). MakeData writes their clips and
 * MakeArt draws their placeholders from this one table, so the two stay in step.
 */
public class Sheets {
	public static final int SPRITE = 3, EFFECT = 1, BULLET = 5;

	/** {group, id, width, height}: one row an image. */
	public static final int[][] SHEETS = {
	};
}
