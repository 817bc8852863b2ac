package com.bravonia.slalomcoachlite.model;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization.
 */
public class Trick implements Serializable {
	private int id;
	private String name;
	private boolean learned;
	private boolean favourite;
	private int level;
	private int period;
	private String videoId;

	/**
	 * Trick
	 * 
	 * @param id
	 *            id del trucco nel database
	 * @param name
	 *            nome del trucco
	 * @param level
	 *            livello del trucco
	 * @param learned
	 *            0 non appreso, altrimenti appreso
	 * @param favourite
	 *            0 non preferito, altrimenti preferito
	 * @param period
	 *            periodo del trucco
	 * @param videoId
	 *            id del video del trucco
	 */
	public Trick(int id, String name, int level, int learned, int favourite,
			int period, String videoId) {
		// Any non-zero value counts as set, not only 1.
		if (learned != 0)
			this.learned = true;
		if (favourite != 0)
			this.favourite = true;

		this.id = id;
		this.name = name;
		this.period = period;
		this.level = level;
		this.videoId = videoId;
	}

	/**
	 * Imposta il trucco come appreso
	 * 
	 * @param learned
	 */
	public void setLearned(boolean learned) {
		this.learned = learned;
	}

	public int getId() {
		return this.id;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public boolean isLearned() {
		return learned;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public int getLevel() {
		return level;
	}

	public int getPeriod() {
		return period;
	}

	public String getVideoId() {
		return videoId;
	}

	@Override
	public String toString() {
		return this.name;
	}

	public String getName() {
		return this.name;
	}
}
