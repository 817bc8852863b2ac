package com.bravonia.slalomcoachlite.model;

import java.util.List;

public class TrickGroup {
    private String name;
    private List tricks;
    
    public TrickGroup(String name, List tricks){
        this.name = name;
        this.tricks = tricks;
    }
    
    public Trick getTrick(int index){
        // The list is untyped, so it must hold only Trick objects. Any other element throws
        // ClassCastException here.
        return (Trick) this.tricks.get(index);
    }

    public String getName() {
        return name;
    }

    public List getTricks() {
        return tricks;
    }
    
    @Override
    public String toString(){
        return this.name;
    }
}
