import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the images whose clip rectangles the data packs give: sprites (group 3, sprite.pak),
 * effects (group 1, effect.pak) and bullets (group 5, bullet.pak). MakeData writes their clips and
 * MakeArt draws their placeholders from this one table, so the two stay in step.
 */
public class Sheets {
	/**
	 * Ids count within each group, so effect 33 and sprite 33 are different images.
	 */
	public static final int SPRITE = 3, EFFECT = 1, BULLET = 5;

	/** {group, id, width, height}: one row an image. */
	public static final int[][] SHEETS = table(new int[][] {
		// sprites of the data: planes 0, 9, 10 (the three plane tables), exhaust 1, enemies 2, 3,
		// boss 4, items 5-8 (fire up, bomb, HP, gem)
		{SPRITE, 0, 4, 32, 32}, {SPRITE, 4, 4, 80, 64}, {SPRITE, 5, 8, 24, 24}, {SPRITE, 9, 10, 32, 32},
		// sprites the code runs or draws: gun flash 35, beam ends 36-39 and 80-89, supers 40, 41,
		// 59, 69, menu 45-48 (45 also clipped in 76x53 cells by the fly-out), 50, wingman 52
		{SPRITE, 35, 41, 32, 32}, {SPRITE, 45, 45, 228, 53}, {SPRITE, 46, 48, 32, 32},
		{SPRITE, 50, 50, 32, 32}, {SPRITE, 52, 52, 32, 32}, {SPRITE, 59, 59, 32, 32},
		{SPRITE, 69, 69, 32, 32}, {SPRITE, 80, 84, 32, 32}, {SPRITE, 88, 89, 32, 32},
		// effects 0-44; 33 (the warning) is drawn by the code in 312x69 cells, 8 rows
		{EFFECT, 0, 32, 32, 32}, {EFFECT, 33, 33, 312, 552}, {EFFECT, 34, 44, 32, 32},
		// bullets: player shot 0, enemy shot 1, the bomb's blast 2
		{BULLET, 0, 0, 8, 16}, {BULLET, 1, 1, 8, 8}, {BULLET, 2, 2, 128, 128},
	});

	/** Expands {group, first id, last id, width, height} ranges into rows. */
	private static int[][] table(int[][] ranges) {
		List<int[]> t = new ArrayList<>();
		for (int[] r : ranges) {
			// Both ends are inclusive: {SPRITE, 0, 4, 32, 32} gives ids 0 to 4, five rows.
			for (int id = r[1]; id <= r[2]; id++) {
				// Sizes are whole images, so effect 33's height of 552 is its eight 69-pixel rows.
				t.add(new int[] {r[0], id, r[3], r[4]});
			}
		}
		// Rows keep the order of the ranges; nothing sorts them or merges a repeated id.
		return t.toArray(new int[0][]);
	}
}
