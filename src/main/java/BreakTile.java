/*
 * A game tile that draws itself on each paint call according to the tile index passed in. Index 7
 * draws a moving tile, 3 draws the plain tile image, and 6 draws a breakable tile that plays four
 * break frames once breaking is set, then hides itself. The three images sit in static fields
 * shared by every tile and are loaded by any construction that finds them still null.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BreakTile {
	public int tileX, tileY, index, breakFrame, moveFrame, tileWidth,
			tileHeight;
	public boolean visible, breaking, still, solid, broken, flag;
	public static Image tileImage; // tile1.png
	public static Image moveImage; // move.png
	public static Image breakImage;// breaktile.png

	public BreakTile(GameCanvas p) {
		index = 0;
		breakFrame = 0;
		moveFrame = 0;
		tileWidth = 28;
		tileHeight = 28;
		visible = false;
		breaking = false;
		still = false;
		solid = true;
		broken = false;
		flag = false;
		// A new tile ends up visible and not breaking, since these later assignments override the
		// earlier ones.
		visible = true;
		breaking = false;
		if (tileImage == null)
			tileImage = loadImage("/tile1.png");
		if (moveImage == null)
			moveImage = loadImage("/move.png");
		if (breakImage == null)
			breakImage = loadImage("/breaktile.png");
	}

	// --------------------------------------------------------------------------
	// Paint
	// --------------------------------------------------------------------------
	public final void paint(Graphics g, int viewX, int viewY, int tileIndex) {
		if (!visible)
			return;
		switch (tileIndex) {
		case 7:
			drawPart(g, viewX, viewY, moveImage, 0 * tileWidth, 0 * tileHeight,
					tileWidth, tileWidth);
			// When not still, one cell is drawn over frame 0 per paint: moveFrame goes 1, 2, 3,
			// showing cells 0, 1, 2, then resets to 0.
			if (!still) {
				moveFrame++;
				switch (moveFrame) {
				case 1:
					drawPart(g, viewX, viewY, moveImage, 0 * tileWidth, 0
							* tileHeight, tileWidth, tileWidth);
					break;
				case 2:
					drawPart(g, viewX, viewY, moveImage, 1 * tileWidth, 0
							* tileHeight, tileWidth, tileWidth);
					break;
				case 3:
					drawPart(g, viewX, viewY, moveImage, 2 * tileWidth, 0
							* tileHeight, tileWidth, tileWidth);
					moveFrame = 0;
					break;
				}
			}
			break;
		case 3:
			g.drawImage(tileImage, viewX, viewY, 0);
			break;
		case 6:
			if (breaking) {
				// Each paint shows the next strip cell, 2 to 5; after cell 5 the tile becomes
				// invisible, so later paints return at once.
				breakFrame++;
				switch (breakFrame) {
				case 1:
					drawPart(g, viewX, viewY, breakImage, 2 * tileWidth, 0
							* tileHeight, tileWidth, tileHeight);
					break;
				case 2:
					drawPart(g, viewX, viewY, breakImage, 3 * tileWidth, 0
							* tileHeight, tileWidth, tileHeight);
					break;
				case 3:
					drawPart(g, viewX, viewY, breakImage, 4 * tileWidth, 0
							* tileHeight, tileWidth, tileHeight);
					break;
				case 4:
					drawPart(g, viewX, viewY, breakImage, 5 * tileWidth, 0
							* tileHeight, tileWidth, tileHeight);
					breakFrame = 0;
					visible = false;
					break;
				}
			} else
				drawPart(g, viewX, viewY, breakImage, 0, 0, tileWidth,
						tileHeight);
			break;
		}
	}

	private static Image loadImage(String path) {
		Image img = null;
		try {
			img = Image.createImage(path);
		} catch (Exception e) {
			System.out.println("Error in Create Image" + path + " " + e.toString());
		}
		return img;
	}

	private static void drawPart(Graphics g, int x, int y, Image imgSrc,
			int srcX, int srcY, int size_x, int size_y) {
		try {
			// Example: x=10, srcX=56 draws the strip at -46, so strip pixels 56 to 83 fall inside
			// the clip at 10 to 37.
			g.setClip(x, y, size_x, size_y);
			g.drawImage(imgSrc, x - srcX, y - srcY, 0);
			g.setClip(0, 0, 240, 320);
		} catch (Exception e) {
		}
	}
}
