/*
 * Search filter kinds, each with an integer code.
 */
package dk.brarono.exerp.constants;

public enum SearchItemType {
    UNKNOWN(0),
    CENTER(1),
    ACTIVITY(2),
    DAYS(3),
    TIME(4),
    COLOR(5),
    INSTRUCTOR(6);

    private int _value;

    SearchItemType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /**
     * Code 0 returns UNKNOWN, but codes outside 0 to 6, such as 7, return null instead.
     */
    public static SearchItemType fromInt(int value){
        for(SearchItemType n: SearchItemType.values()){
            if(n.getValue() == value){
                return n;
            }
        }
        return null;
    }
}
