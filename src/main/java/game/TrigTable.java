package game;

final class TrigTable {

    /**
         * Integer sin/cos table for 0..45 degrees in 1-degree steps, scaled by 256.
         * Row 0 holds the sine values, row 1 the cosine values.
         */
    public static final int[][] sinCosData = new int[][] {
	    { 0, 4, 8, 13, 17, 22, 26, 31, 35, 39, 44, 48, 53, 57, 61, 66,
		    70, 74, 79, 83, 87, 91, 96, 100, 104, 108, 112, 116, 120,
		    124, 128, 131, 135, 139, 143, 146, 150, 154, 157, 161,
		    164, 167, 171, 174, 177, 180 },
	    { 256, 256, 255, 255, 255, 254, 254, 254, 253, 252, 252, 251,
		    250, 249, 248, 247, 246, 244, 243, 242, 240, 239, 237,
		    235, 233, 231, 230, 228, 226, 224, 221, 219, 217, 214,
		    212, 209, 207, 204, 201, 198, 196, 193, 189, 187, 184, 180 } };

    public final static int sin(int angle) {
	return lookup((byte) 0, angle);
    }

    public final static int cos(int angle) {
	return lookup((byte) 1, angle);
    }

    /**
     * Returns sin (which 0) or cos (which 1) of a whole-degree angle, scaled by 256. Only angles
     * of 0 or more are wrapped. Each case folds into 0..45 degrees with a sign: cos(120) becomes
     * -sin(30), giving -128.
     */
    public final static int lookup(byte which, int angle) {
	// Wrap into 0..359
	while (angle >= 360)
	    angle -= 360;

	int sign = 1;

	// Sine is negative from 180 degrees on
	if ((which == 0) && (angle >= 180)) {
	    sign = -1;
	    angle -= 180;
	}
	if (which == 0) {
	    // sin(a) = cos(a - 90) in the 2nd quadrant
	    if (angle > 90) {
		angle -= 90;
		which = 1;
	    }
	} else if (which == 1) {
	    // From 271 to 359 degrees the angle drops by 180 and the sign flips twice overall, so
	    // cos(300) ends as +sin(30) = 128.
	    if ((angle > 270) && (angle <= 360)) {
		sign = -1;
		angle -= 180;
	    }
	    if ((angle > 180) && (angle <= 270)) {
		sign = -sign;
		angle -= 180;
	    }
	    // cos(a) = -sin(a - 90) in the 2nd quadrant
	    if ((angle > 90) && (angle <= 180)) {
		sign = -sign;
		angle -= 90;
		which = 0;
	    }
	}

	// Above 45 degrees use the other table with the mirrored angle
	if (angle > 45) {
	    if (which == 0) {
		which = 1;
	    } else {
		which = 0;
	    }
	    angle = 90 - angle;
	}

	return sign * sinCosData[which][Math.abs(angle)];
    }

}
