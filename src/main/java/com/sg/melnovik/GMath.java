/*
 * Integer trigonometry from a table of sines scaled by 65536 for 0 to 90 degrees, folded to other
 * quadrants by symmetry, plus random helpers sharing one static Random, a fixed-point square root,
 * integer power, unsigned byte conversion and a rectangle overlap test.
 */
package com.sg.melnovik;

import java.util.Random;

public final class GMath {
	private static final int SIN[] =

	{

	0, 1143, 2287, 3429, 4571, 5711, 6850, 7986, 9120, 10252, 11380,

	12504, 13625, 14742, 15854, 16961, 18064, 19160, 20251, 21336, 22414,

	23486, 24550, 25606, 26655, 27696, 28729, 29752, 30767, 31772, 32767,

	33753, 34728, 35693, 36647, 37589, 38521, 39440, 40347, 41243, 42125,

	42995, 43852, 44695, 45525, 46340, 47142, 47929, 48702, 49460, 50203,

	50931, 51643, 52339, 53019, 53683, 54331, 54963, 55577, 56175, 56755,

	57319, 57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583,

	61965, 62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331, 64540,

	64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496, 65526, 65536

	};

	static Random rnd = new Random();

	public GMath() {

	super();

	}



	/**

	 * 正弦

	 *

	 * @param angle

	 *            角度(degree)

	 * @return 正弦值的65536倍

	 */

	public static int sin(int angle) {

	// Adding 3600 lets angles down to -3600 land in 0 to 359, e.g. -30 gives 330, which returns
	// -SIN[30].
	int a = (angle + 3600) % 360;

	if (a <= 90) {

	return SIN[a];

	} else if (a <= 180) {

	return SIN[180 - a];

	} else if (a <= 270) {

	return -SIN[a - 180];

	} else {

	return -SIN[360 - a];

	}

	}



	/**

	 * 余弦(COSINE)

	 *

	 * @param a

	 *            角度(degree)

	 * @return 余弦值的65536倍

	 */

	public static int cos(int a) {

	// Takes no modulo, mapping each quadrant onto sin, e.g. 120 becomes -sin(30).
	if (a <= 90) {

	return sin(90 - a);

	} else if (a <= 180) {

	return -sin(a - 90);

	} else if (a <= 270) {

	return -sin(270 - a);

	} else {

	return sin(a - 270);

	}

	}



	/**

	 * 反正弦

	 *

	 * @param sin65536

	 *            65536倍的正弦值-65536～65536

	 * @return 角度 -90～90(degree)

	 */

	public static int arcsin(int sin65536) {

	boolean isPlus = true;

	int a,r;

	if (sin65536 < 0) {

	isPlus = false;

	sin65536 = -sin65536;

	}

	// Scans for the first entry not below the input, so results round up to a whole degree; 65536
	// gives 90, -65536 gives -90, and inputs above 65536 fall through to 0.
	for (a = 0; a < SIN.length; a++) {

	if (sin65536 > SIN[a]) {

	continue;

	}

	r = a;

	if (!isPlus)

	r = -r;

	return r;

	}

	return 0/* 超错 */;

	}



	/**

	 * 返回: 大于等于0且小于n的随机数。

	 */

	public static int nextInt(int n) {

	return Math.abs(rnd.nextInt()) % n;

	}



	/**

	 * 返回: m~n之间的随机数。

	 *

	 */

	public static int nextInt(int n, int m) {

	int temp;

	if (n != m) {

	if (n > m) {

	temp = n;

	n = m;

	m = temp;

	}

	// After the swap n is the lower bound and the offset spans m-n+1 values, so nextInt(5, 2)
	// yields 2 to 5.
	n += Math.abs(rnd.nextInt()) % (m - n + 1);

	}

	return n;

	}



	public static boolean percent(int per) {

	// Draws 0 to 99, so per 30 is true on 30 of 100 outcomes; per 0 never, 100 always.
	int rnd = nextInt(0, 99);

	return rnd < per ? true : false;

	}

	

	

	



	public static final long sqrt(final long a) {



	long a0, a1;



	if (a <= 0) {

	return 0;

	}



	// Newton iteration on a*10000 returns about sqrt(a)*100. For example, a=4 gives 200. Starting
	// at or above the root (10000, or a once a passes 10000) and stopping once r stops shrinking
	// gives the floor.
	a1 = a * 10000;

	a0 = Math.max(10000, a);



	for (;;) {



	final long r = (a1 / a0 + a0) / 2;

	if (r >= a0) {

	break;

	}



	a0 = r;



	}



	return a0;



	}



	static int power(int a, int b){

	int c,i;



	c=1;

	for(i=0; i<b; i++){

	c=c*a;

	}

	return c;

	}

	/**
	 * Reads the byte as unsigned, e.g. -1 becomes 255.
	 */
	public static int bToi(byte a) {

		int i = a;

		if (a < 0) {

			i += 256;

		}

		return i;

	}

	/**
	 * y is the bottom edge and top is y - h; strict comparisons mean boxes sharing only an edge,
	 * such as x 0..10 and 10..20, do not hit.
	 */
	public static boolean hit(int x, int y, int w, int h, int x_,

			int y_, int w_, int h_) {

		int top, top2;

		top = y - h;

		top2 = y_ - h_;

		if (x < (x_ + w_) && x_ < x + w) {

			if (top < top2 + h_ && top2 < top + h) {

				return true;

			}

		}

		return false;

	}
}
