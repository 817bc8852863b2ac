/*
 * Holds a name and a list of tricks; the list passed in is stored and returned as is, and toString
 * gives the name for display.
 */
package com.bravonia.slalomcoachlite.model;

import java.util.List;

public class TrickGroup {
    private String name;
    private List<Trick> tricks;
    
    public TrickGroup(String name, List<Trick> tricks){
        this.name = name;
        this.tricks = tricks;
    }
    
    public Trick getTrick(int index){
        return this.tricks.get(index);
    }

    public String getName() {
        return name;
    }

    public List<Trick> getTricks() {
        return tricks;
    }
    
    @Override
    public String toString(){
        return this.name;
    }
}
