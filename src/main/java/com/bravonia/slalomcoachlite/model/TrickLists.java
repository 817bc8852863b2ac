package com.bravonia.slalomcoachlite.model;

import java.util.ArrayList;

public class TrickLists {
    public static ArrayList primaryTricks = new ArrayList();
    public static ArrayList secondaryTricks = new ArrayList();
    
    /**
     * Index 0 gives primary, 1 gives secondary, and any other value returns null. The lists are
     * shared mutable statics.
     */
    public static ArrayList getTrickList(int listIndex){
        ArrayList toReturn = null;
        switch(listIndex){
        case 0:
            toReturn = primaryTricks;
            break;
        case 1:
            toReturn = secondaryTricks;
            break;
        }
        return toReturn;
    }
}
