/*
 * Ranking record whose order comes from compareRank's integer score.
 */
package game;

final class RankEntry {

    Unit owner = null;

    int typeIndex;

    int groupId;

    int rowIndex;

    int columnIndex;

    int hitCount;

    int timeValue;

    int lifeSpan;

    int ordinal;

    int slot;

    int frameIndex;

    public final int compareRank(RankEntry other) {
	// Integer score: for example, timeValue 90 with a table value of 10 gives 90000 / 90 = 1000.
	int thisScore = 1000 * timeValue / (9 * Stage.typeTable[typeIndex][1]);
	int otherScore = 1000 * other.timeValue / (9 * Stage.typeTable[other.typeIndex][1]);

	if (thisScore > otherScore)
	    return 1;
	else if (thisScore < otherScore)
	    return -1;
	else
	    return 0;
    }

}
