package com.bravonia.slalomcoachlite.model;

import java.util.ArrayList;

public class TrickLists {
    public static ArrayList<TrickGroup> categoryGroups = new ArrayList<>();
    public static ArrayList<TrickGroup> difficultyGroups = new ArrayList<>();
    
    /**
     * Index 0 gives the category groups, 1 the difficulty groups, and any other value returns
     * null. The lists are shared mutable statics.
     */
    public static ArrayList<TrickGroup> getTrickList(int listIndex){
        ArrayList<TrickGroup> toReturn = null;
        switch(listIndex){
        case 0:
            toReturn = categoryGroups;
            break;
        case 1:
            toReturn = difficultyGroups;
            break;
        }
        return toReturn;
    }
}
