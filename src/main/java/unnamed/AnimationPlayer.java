/*
 * Loads a sprite animation from a binary resource and plays it. loadData parses tile rectangles,
 * each sequence's frames and parts, cumulative end times and zeroed per-frame offsets, and
 * loadImage supplies the image the tiles are cut from. Each sequence has its own PlayState, which
 * holds the current frame, start frame, previous frame, elapsed time, position and flags. start or
 * startWith set that state up, advance moves it forward in time, rewindTo pulls it back and
 * drawSequence renders it. The mirrored and looping fields are shared by all sequences and
 * rewritten by setFlags from whichever sequence was last started, advanced or given flags.
 */
package unnamed;

import java.io.DataInputStream;

public class AnimationPlayer {

    /**
     * Static, so each constructor call overwrites the one shared reference and the last player
     * built wins.
     */
    public static GameContext game;
    /**
     * Count read first from the data, giving one tile table per entry; part tileSet values index
     * both these tables and images, and freeImages sets it to zero.
     */
    public byte sequenceCount;
    /**
     * Number of sequences, that is FrameGroup entries, not frames within one sequence; states,
     * frames, offsets and every timing table have this length, and isOutOfRange tests against it.
     */
    public int frameCount;
    public ImageHolder[] images;
    public Tile[][] tiles;
    public FrameGroup[] frames;
    public Timing[] timings;
    /**
     * One play state per sequence, built fresh by loadData, copyFrom and cloneFrom, so players
     * sharing parsed data still play independently.
     */
    public PlayState[] states;
    /**
     * Per-sequence, per-frame shifts added to every cumulative end time before it is compared; all
     * start at zero, and rewindReset returns them to zero.
     */
    public Offsets[] offsets;
    /**
     * One timing table is built per entry; a scale of 100 turns a duration of 5 into 50. Playback
     * only reads the first table.
     */
    public static int[] speedScales = new int[]{100};
    /**
     * Shared by every sequence; setFlags rewrites this and looping from a single sequence's flag
     * byte.
     */
    public boolean mirrored;
    public boolean looping;
    /**
     * While false, advance returns at once; start and startWith set it back to true.
     */
    public boolean advancing;
    /**
     * While false, drawSequence draws nothing; start, startWith and reset set it back to true.
     */
    public boolean drawing;

    /**
     * Begins with no images and no data, so load, copyFrom or cloneFrom must run before any
     * sequence is started or drawn.
     */
    public AnimationPlayer(GameContext game) {
        this.game = game;
        this.images = null;
        reset();
    }

    /**
     * Hands the same elapsed value to every image holder; images must already be loaded.
     */
    public void tickImages(int elapsed) {
        for (int imgIndex = 0; imgIndex < images.length; ++imgIndex) {
            images[imgIndex].setFrame(elapsed);
        }
    }

    /**
     * A fresh one-slot array is made on every call, so the null test always passes and slot 0
     * always gets a new holder; after this only tile set 0 has an image.
     */
    public void loadImage(int resId) {
        images = new ImageHolder[1];
        
        if (images[0] == null) {
            images[0] = new ImageHolder();
        }

        images[0].loadImage(resId, null);
    }

    /**
     * Reads the whole animation from one stream in a fixed order: the tile-table count and tables,
     * the sequence count, each sequence's frames and parts, and then derives timings and offsets
     * from what was read. Any change to field order or sizes here must match the resource layout
     * exactly.
     */
    public void loadData(int resId) {
        SectionBuffer reader = new SectionBuffer();
        DataInputStream inputStream = null;

        inputStream = ResourceLoader.openStream(resId);

        sequenceCount = reader.readByte(inputStream);

        tiles = new Tile[sequenceCount][];

        // Read rendering tile details.
        for (int seqIndex = 0; seqIndex < sequenceCount; ++seqIndex) {
            short tileCount = reader.readShort(inputStream);
            
            // The table takes the count as read, but the loop shifts it right by 3, so a count of
            // 16 reads two records of four shorts; slots past the records read stay null.
            tiles[seqIndex] = new Tile[tileCount];

            // Reused for every record; each Tile is built from the four values before the next
            // record overwrites them.
            short [] tileInfo = new short[4];

            for (int tileIndex = 0; tileIndex < (tileCount >> 3); ++tileIndex) {
                for (int infoIndex = 0; infoIndex < 4; infoIndex++) {
                    tileInfo[infoIndex] = reader.readShort(inputStream);
                }

                tiles[seqIndex][tileIndex] = new Tile(tileInfo[0], tileInfo[1], tileInfo[2], tileInfo[3]);
            }
        }


        // Read frame information.
        frameCount = reader.readShort(inputStream);
        
        // Every sequence gets a PlayState at its defaults before any frame data is read.
        states = new PlayState[frameCount];
        
        for (int seqIndex = 0; seqIndex < frameCount; seqIndex++) {
            states[seqIndex] = new PlayState();
        }

        frames = new FrameGroup[frameCount];

        for (int seqIndex = 0; seqIndex < frameCount; seqIndex++) {
            // Number of frames in this sequence. It shadows the field only inside the loop body,
            // so the loop condition still uses the sequence count.
            short frameCount = reader.readShort(inputStream);
            // The group's width and height are what getFrameRect returns.
            short wrapX = reader.readShort(inputStream);
            short wrapY = reader.readShort(inputStream);

            frames[seqIndex] = new FrameGroup(); 
            frames[seqIndex].spriteCount = frameCount;
            frames[seqIndex].width = wrapX;
            frames[seqIndex].height = wrapY;
            frames[seqIndex].sprites = new SpriteData[frameCount];

            for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
                  
                // Each frame record is six shorts in this order: part count, width, height,
                // duration, offsetX, offsetY.
                short partCount = 0, width = 0, height = 0, duration = 0, offsetX = 0, offsetY = 0;

                // Get the next section for begnining of a subframes data set
                partCount = reader.readShort(inputStream);
                // The frame width is used by drawSequence to mirror parts and by advance and
                // rewindTo to shift a mirrored position.
                width = reader.readShort(inputStream);
                height = reader.readShort(inputStream);
                // Raw duration: timings scale it, while getFrameDelta uses it unscaled.
                duration = reader.readShort(inputStream);
                // Frame origin offsets: advance and rewindTo move the sequence position by their
                // difference between two frames.
                offsetX = reader.readShort(inputStream);
                offsetY = reader.readShort(inputStream);


                // Create struct to hold recently read data in desired format
                frames[seqIndex].sprites[frameIndex] = new SpriteData();
                frames[seqIndex].sprites[frameIndex].partCount = partCount;
                frames[seqIndex].sprites[frameIndex].width = width;
                frames[seqIndex].sprites[frameIndex].height = height;
                frames[seqIndex].sprites[frameIndex].duration = duration;
                frames[seqIndex].sprites[frameIndex].offsetX = offsetX;
                frames[seqIndex].sprites[frameIndex].offsetY = offsetY;
                frames[seqIndex].sprites[frameIndex].parts = new Frame[partCount];

                for (int part = 0; part < partCount; part++) {

                    short partX = 0, partY = 0, tile = 0;

                    byte flip = 0x00;

                    // Part record: x, y and tile index as shorts, then a flip byte and a tile set
                    // byte.
                    partX = reader.readShort(inputStream);
                    partY = reader.readShort(inputStream);
                    tile = reader.readShort(inputStream);

                    flip = reader.readByte(inputStream);

                    frames[seqIndex].sprites[frameIndex].parts[part] = new Frame();
                    frames[seqIndex].sprites[frameIndex].parts[part].x = partX;
                    frames[seqIndex].sprites[frameIndex].parts[part].y = partY;
                    frames[seqIndex].sprites[frameIndex].parts[part].tile = tile;

                    // Flip values 2 and 4 both mark the part as flipped; any other value, 0
                    // included, leaves it unflipped. A flipped part is drawn opposite to the
                    // shared mirrored state.
                    if (flip == 0x02 || flip == 0x04) {
                        frames[seqIndex].sprites[frameIndex].parts[part].flipped = true;
                    }
                    else {
                        frames[seqIndex].sprites[frameIndex].parts[part].flipped = false;
                    }

                    // The final byte selects the tile table and the image used for this part.
                    frames[seqIndex].sprites[frameIndex].parts[part].tileSet = reader.readByte(inputStream);
                }
            }
        }

        
        // cumulative[f][i] is the end time of frame i, a running sum of duration * scale / 10. With
        // times 5, 5, 10 and scale 100 this gives 50, 100, 200. Truncation happens per step.
        timings = new Timing[speedScales.length];

        for (int index = 0; index < timings.length; ++index) {
            timings[index] = new Timing();
            // Indexed first by sequence, then by frame within that sequence.
            timings[index].cumulative = new int[frameCount][];

            for (int f = 0; f < frameCount; ++f) {
                
                final int count = frames[f].spriteCount;

                timings[index].cumulative[f] = new int[count];

                for (int i = 0; i < count; ++i) {
                    
                    if (i == 0) {
                        // The first frame has no earlier sum, so its end time is just its own
                        // scaled duration.
                        timings[index].cumulative[f][i] = (frames[f].sprites[i].duration * speedScales[index]) / 10;
                    }
                    else {
                        timings[index].cumulative[f][i] = timings[index].cumulative[f][i - 1]
                            + ((frames[f].sprites[i].duration * speedScales[index]) / 10);
                    }
                }
            }
        }

        // All offsets start at zero, so end times equal the cumulative sums until something
        // changes them.
        offsets = new Offsets[frameCount];

        for (int f = 0; f < frameCount; ++f) {
            offsets[f] = new Offsets();
            
            final int count = frames[f].spriteCount;

            offsets[f].offsets = new int[count];

            for (int i = 0; i < count; ++i) {
                offsets[f].offsets[i] = 0;
            }
        }

        reader = null;
    }

    /**
     * Loads the image before the data; neither step depends on the other's result.
     */
    public void load(int dataResId, int imageResId) {
        loadImage(imageResId);
        loadData(dataResId);
    }

    /**
     * True once both images and frame data exist; it does not require any sequence to have been
     * started.
     */
    public boolean isLoaded() {
        if (images != null && frames != null)
            return true;
        
        return false;
    }

    /**
     * Draws the current frame of one sequence, one tile per part, at the sequence position. It
     * draws nothing while drawing is false or before images and data are loaded.
     */
    public void drawSequence(int index, int blendMode) {

        if (!drawing || images == null || frames == null) {
            return;
        }

        if (isInvalid(index, states[index].frameIndex)) {
            return;
        }

        // Variables to control the final position where
        // current sprite will be displayed.
        int px = 0, py = 0, tileSet = 0;
        // Variables to hold current sprite details,
        // tile index, current position and dimension.
        int currentTile = 0, currentX = 0, currentY = 0;
        int currentWidth = 0, currentHeight = 0;
        // Flag indicating if current sprite should be
        // mirrored.
        boolean isFlipped = mirrored;
        // Width used to mirror the sprite positions.
        int frameWidth = 0;
        // Current frame of this sequence.
        int frameSequenceIndex = states[index].frameIndex;
        // Number of sprites in the current frame.
        int partCount = frames[index].sprites[frameSequenceIndex].partCount;
        
        for (int spriteIndex = 0; spriteIndex < partCount; ++spriteIndex) {
            // Get information about current sprite to be displayed.
            // Position on the screen and tile used from the tilemap.
            px = frames[index].sprites[frameSequenceIndex].parts[spriteIndex].x;
            py = frames[index].sprites[frameSequenceIndex].parts[spriteIndex].y;
            currentTile = frames[index].sprites[frameSequenceIndex].parts[spriteIndex].tile;
            tileSet = frames[index].sprites[frameSequenceIndex].parts[spriteIndex].tileSet;
            frameWidth = frames[index].sprites[frameSequenceIndex].width;
            currentWidth = tiles[tileSet][currentTile].width;
            currentHeight = tiles[tileSet][currentTile].height;
            currentX = tiles[tileSet][currentTile].x;
            currentY = tiles[tileSet][currentTile].y;
            // The vertical position is never mirrored, so posY is added the same way in both
            // cases.
            py += states[index].posY;

            // Mirroring reflects the part within the frame width and subtracts the tile width, so
            // the tile's right edge lands where its left edge was. With width 40, part x 10, a
            // tile 8 wide and posX 100, this gives 40 - 10 - 8 + 100 = 122 instead of 110.
            if (mirrored) {
                px = frameWidth - px;
                px -= currentWidth;
                px += states[index].posX;
            }
            else {
                px += states[index].posX;
            }

            // Give a chance to force the mirror effect for the current sprite.
            isFlipped = mirrored;

            // A flipped part inverts the shared mirrored value, so it is drawn unmirrored when the
            // sequence is mirrored.
            if (frames[index].sprites[frameSequenceIndex].parts[spriteIndex].flipped) {
                isFlipped = !mirrored;
            }

            // Transform 0 draws the tile as it is and 2 draws it mirrored; images[tileSet] must
            // exist for the part's tile set.
            if (!isFlipped) {
                GameContext.renderer.drawImage(images[tileSet], px, py, 
                    currentX, currentY,
                    currentWidth, currentHeight,
                    0, blendMode);
            }
            else {
                GameContext.renderer.drawImage(images[tileSet], px, py, 
                    currentX, currentY,
                    currentWidth, currentHeight,
                    2, blendMode);
            }
        }
    }

    /**
     * Draws with blend mode 1 only; time does not move, so advance must be called separately.
     */
    public void play(int index) {
        drawSequence(index, 1);
    }

    /**
     * Unscaled difference of raw duration values, unlike timings. Frame 0 returns its own value;
     * invalid indices give 0.
     */
    public int getFrameDelta(int index, int frameIndex) {
        if (isInvalid(index, frameIndex)) {
            return 0;
        }

        int delta = frames[index].sprites[frameIndex].duration;

        if (frameIndex > 0) {
            delta -= frames[index].sprites[frameIndex - 1].duration;
        }

        return delta;
    }

    /**
     * Returns null rather than an empty Rect for an out-of-range sequence; otherwise the rect sits
     * at 0, 0 with the group's stored width and height.
     */
    public Rect getFrameRect(int index) {
        Rect rect = null;

        if (isOutOfRange(index)) {
            return rect;
        }

        rect = new Rect();
        rect.x = 0;
        rect.y = 0;
        rect.width = frames[index].width;
        rect.height = frames[index].height;

        return rect;
    }

    /**
     * An out-of-range sequence reports frame 0, which is also a valid frame, so this value cannot
     * tell the two apart.
     */
    public int getFrameIndex(int index) {
        if (isOutOfRange(index)) {
            return 0;
        }

        return states[index].frameIndex;
    }

    /**
     * The start frame is where a looping sequence returns when advance wraps.
     */
    public int getStartFrame(int index) {
        if (isOutOfRange(index)) {
            return 0;
        }

        return states[index].startFrame;
    }

    /**
     * Changes only the frame index; elapsed time and position stay as they were, so the next
     * advance still measures against the old elapsed value.
     */
    public void setFrame(int index, int frameIndex) {
        if (isInvalid(index, frameIndex)) {
            return;
        }

        states[index].frameIndex = frameIndex;
    }

    /**
     * loopIndex holds the frame the sequence was on before the last advance, or the frame before
     * the start frame right after a start.
     */
    public int getLoopIndex(int index) {
        if (isOutOfRange(index)) {
            return 0;
        }

        return states[index].loopIndex;
    }

    /**
     * Result is the height of second's current frame minus that of first's.
     */
    public int getHeightDiff(int first, int second) {
        int firstFrame = 0, secondFrame = 0,
            firstHeight = 0, secondHeight = 0;

        // Current frame of each sequence.
        firstFrame = getFrameIndex(first);
        secondFrame = getFrameIndex(second);

        // Now get actual frames.
        firstHeight = frames[first].sprites[firstFrame].height;
        secondHeight = frames[second].sprites[secondFrame].height;



        return secondHeight - firstHeight;
    }

    /**
     * A sequence with no frames gives -1.
     */
    public int getLastIndex(int index) {
        if (isOutOfRange(index)) {
            return 0;
        }

        return frames[index].spriteCount - 1;
    }

    public int getFrameCount(int index) {
        if (isOutOfRange(index)) {
            return 0;
        }

        return frames[index].spriteCount;
    }

    /**
     * Returns the live array, so writes by the caller change the end times that advance and
     * isFinished compare against.
     */
    public int[] getOffsets(int index) {
        if (isOutOfRange(index)) {
            return null;
        }

        return offsets[index].offsets;
    }

    /**
     * An out-of-range sequence gets a new Point whose fields are not assigned here.
     */
    public Point getPosition(int index) {
        Point point = new Point();

        if (isOutOfRange(index)) {
            return point;
        }

        point.x = states[index].posX;
        point.y = states[index].posY;

        return point;
    }

    /**
     * Finished means the last frame, or a later one, is showing and elapsed has reached that
     * frame's end time plus its offset. With ends 50, 100 and 200 on frame 2, an elapsed of 200 is
     * finished and 199 is not.
     */
    public boolean isFinished(int index) {
        if (isOutOfRange(index)) {
            return false;
        }

        if (states[index].frameIndex >= (frames[index].spriteCount - 1)) {
            if (states[index].elapsed >= (timings[0].cumulative[index][states[index].frameIndex]
                + offsets[index].offsets[states[index].frameIndex])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks only the sequence index; isInvalid also checks a frame index.
     */
    public boolean isOutOfRange(int index) {
        if ((index < 0) || (index >= frameCount)) {
            return true;
        }

        return false;
    }

    /**
     * Bit 1 means play once and leaves both fields false. Bits 2 or 4 turn mirroring on unless bit
     * 16 is set. Bit 8 turns looping on even when bit 1 is also set. For example, 0x0A gives
     * mirrored and looping, while 0x1A gives only looping.
     */
    public void setFlags(byte flags) {
        mirrored = false;
        looping = false;

        if ((flags & 1) == 1) {
            mirrored = false;
            looping = false;
        }

        if ((flags & 16) != 16) {
            if ((flags & 2) == 2) {
                mirrored = true;
            }

            if ((flags & 4) == 4) {
                mirrored = true;
            }
        }

        if ((flags & 8) == 8) {
            looping = true;
        }
    }

    /**
     * Starts a sequence at the given frame with the given play flags.
     */
    public void startWith(int index, int frameIndex, int posX, int posY, byte playMode) {
        if (isInvalid(index, frameIndex)) {
            return;
        }

        states[index].reset();

        // Clamped, so a start at frame 0 records frame 0 as its previous frame; prevStep equals
        // frameIndex only in that case.
        int prevStep = (frameIndex - 1);

        if (prevStep < 0) {
            prevStep = 0;
        }

        advancing = true;
        drawing = true;

        rewindReset(index);

        states[index].posX = posX;
        states[index].posY = posY;
        states[index].loopIndex = prevStep;
        states[index].frameIndex = frameIndex;
        states[index].startFrame = frameIndex;
        states[index].flags = playMode;

        // Applies the new flags to the shared mirrored and looping fields straight away.
        setFlags(states[index].flags);

        if (prevStep == frameIndex) {
            states[index].elapsed = 0;
        }
        else {
            states[index].elapsed = timings[0].cumulative[index][prevStep]
                + offsets[index].offsets[prevStep];
        }
    }

    /**
     * Works like startWith with play mode 1, so the sequence plays once, unmirrored and without
     * looping.
     */
    public void start(int index, int frameIndex, int posX, int posY) {
        if (isInvalid(index, frameIndex)) {
            return;
        }

        states[index].reset();

        int prevStep = (frameIndex - 1);

        if (prevStep < 0) {
            prevStep = 0;
        }

        advancing = true;
        drawing = true;

        rewindReset(index);

        states[index].posX = posX;
        states[index].posY = posY;
        states[index].loopIndex = prevStep;
        states[index].frameIndex = frameIndex;
        states[index].startFrame = frameIndex;
        states[index].flags = 1;

        setFlags(states[index].flags);

        if (prevStep == frameIndex) {
            states[index].elapsed = 0;
        }
        else {
            states[index].elapsed = timings[0].cumulative[index][prevStep]
                + offsets[index].offsets[prevStep];
        }
    }

    public void setPosition(int index, Point pos) {
        if (isOutOfRange(index)) {
            return;
        }

        states[index].posX = pos.x;
        states[index].posY = pos.y;
    }

    /**
     * Sets the same position fields as setPosition; the offsets array is not touched.
     */
    public void setOffset(int index, int x, int y) {
        if (isOutOfRange(index)) {
            return;
        }

        states[index].posX = x;
        states[index].posY = y;
    }

    /**
     * Returns true when the frame changed.
     */
    public boolean advance(long deltaT, int index) {
        if (!advancing || isOutOfRange(index)) {
            return false;
        }

        int currentIndex = states[index].frameIndex;
        int nextIndex = currentIndex;

        int subFrames = frames[index].spriteCount;
        long triggerTime = 0L;
        boolean advanced = false;

        // The shared flags are refreshed from this sequence first, because another sequence may
        // have changed them since the last call.
        setFlags(states[index].flags);

        states[index].elapsed += deltaT;

        triggerTime = states[index].elapsed;

        // Try to advance using delta time.
        if (triggerTime >= (timings[0].cumulative[index][currentIndex]
            + offsets[index].offsets[currentIndex])) {
            // Several frames can be skipped in one call; the position shift is still measured from
            // the frame left to the frame chosen.
            for (int frame = currentIndex + 1; frame < subFrames; ++frame) {
                if (timings[0].cumulative[index][frame]
                    + offsets[index].offsets[frame] >= triggerTime) {
                    nextIndex = frame;
                    advanced = true;

                    states[index].frameIndex = nextIndex;

                    break;
                }
                else if (frame == subFrames - 1) {
                    // No frame after this one so settle on the last one.
                    nextIndex = frame;
                    advanced = true;
                    states[index].frameIndex = nextIndex;

                    // With ends 50, 100 and 200, frame 0 and an elapsed of 330, no frame ends at
                    // or after 330, so the last frame is chosen and elapsed is pulled back to 100,
                    // the last frame's start, so that frame shows for its full time.
                    triggerTime = timings[0].cumulative[index][states[index].frameIndex - 1]
                        + offsets[index].offsets[states[index].frameIndex - 1];

                    states[index].elapsed = triggerTime;
                }
            }
        }

        // Check if looping is required.
        if (looping) {
            // Wraps only when the last frame is showing and its end has been reached; a sequence
            // that has just been clamped onto the last frame starts that frame fresh, so it wraps
            // on a later call.
            if ((states[index].frameIndex >= (frames[index].spriteCount - 1))
                && (triggerTime >= (timings[0].cumulative[index][states[index].frameIndex]
                + offsets[index].offsets[states[index].frameIndex]))) {
                nextIndex = states[index].startFrame;
                advanced = true;

                // Makes the position shift below run from the last frame to the start frame.
                currentIndex = subFrames - 1;

                states[index].frameIndex = states[index].startFrame;

                if (states[index].startFrame == 0) {
                    states[index].elapsed = 0;
                }
                else {
                    // Restarts elapsed at the end of the frame before the start frame, the same
                    // rule start uses.
                    states[index].elapsed = timings[0].cumulative[index][states[index].startFrame - 1]
                        + offsets[index].offsets[states[index].startFrame - 1];
                }
            }
        }

        // Records the frame left behind; rewindTo reads it to tell whether the last step skipped
        // frames. After a wrap it holds the last frame.
        states[index].loopIndex = currentIndex;

        // With no frame change, or a wrap onto the same frame, the position is not shifted.
        if (nextIndex == currentIndex) {
            return advanced;
        }

        // At least one frame has been advanced.
        int xDiff = frames[index].sprites[nextIndex].offsetX
            - frames[index].sprites[currentIndex].offsetX;

        int yDiff = frames[index].sprites[nextIndex].offsetY
            - frames[index].sprites[currentIndex].offsetY;

        int widthDiff = 0;

        // The position moves by the change of the frame's x/y offset. For offsetX 4 to 10 that is
        // +6; mirrored with width 40 to 44 it is -6 - 4 = -10.
        if (mirrored) {
            widthDiff = frames[index].sprites[nextIndex].width
                - frames[index].sprites[currentIndex].width;

            states[index].posX -= xDiff;
            states[index].posX -= widthDiff;
        }
        else {
            states[index].posX += xDiff;
        }

        states[index].posY += yDiff;

        return advanced;
    }

    /**
     * Pulls a sequence that jumped two or more frames in one advance back to a target frame. The
     * target must lie at or after the frame it left (loopIndex) and before the frame it landed on.
     * Any other target, or a jump of one frame or less, leaves everything unchanged.
     */
    public void rewindTo(int index, int frameIndex) {
        if (isInvalid(index, frameIndex)) {
            return;
        }

        int xDiff = 0, yDiff = 0, widthDiff = 0;
        int idealIndex = states[index].frameIndex;
        int currentIndex = states[index].loopIndex;

        if ((idealIndex - currentIndex) <= 1) {
            return;
        }

        // First undoes the shift advance applied from the old frame to the landed frame, then
        // applies the shift from the old frame to the target. With old offsetX 0, landed 12 and
        // target 5, posX moves by -12 and then +5, ending 5 past its old value.
        if ((currentIndex <= frameIndex) && (idealIndex > frameIndex)) {
            xDiff = frames[index].sprites[idealIndex].offsetX
                - frames[index].sprites[currentIndex].offsetX;

            yDiff = frames[index].sprites[idealIndex].offsetY
                - frames[index].sprites[currentIndex].offsetY;

            if (mirrored) {
                widthDiff = frames[index].sprites[idealIndex].width
                    - frames[index].sprites[currentIndex].width;

                states[index].posX += xDiff + widthDiff;
            }
            else {
                states[index].posX -= xDiff;
            }

            states[index].posY -= yDiff;

            states[index].frameIndex = frameIndex;
            // Setting loopIndex one below the target makes a repeated call for the same target
            // return at the first test.
            states[index].loopIndex = frameIndex - 1;
            // elapsed is set to the end of the frame before the target, or to 0 for the first
            // frame, so the target plays from its start.
            if (frameIndex == 0) {
                states[index].elapsed = 0;
            }
            else {
                states[index].elapsed = timings[0].cumulative[index][frameIndex - 1]
                    + offsets[index].offsets[frameIndex - 1];
            }

            // Then shift forward from the old frame to the target.
            xDiff = frames[index].sprites[frameIndex].offsetX
                - frames[index].sprites[currentIndex].offsetX;

            yDiff = frames[index].sprites[frameIndex].offsetY
                - frames[index].sprites[currentIndex].offsetY;

            if (mirrored) {
                widthDiff = frames[index].sprites[frameIndex].width
                    - frames[index].sprites[currentIndex].width;

                states[index].posX -= xDiff + widthDiff;
            }
            else {
                states[index].posX += xDiff;
            }

            states[index].posY += yDiff;
        }
    }

    public boolean isAdvancing() {
        return advancing;
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * Sets the advancing state. It means animation data will be advanced
     * in time if advancing set to true.
     */
    public void setAdvancing(boolean advancing) {
        this.advancing = advancing;
    }

    /**
     * Sets the drawing state. It means frames will be drawn on display
     * if drawing set to true.
     */
    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    /**
     * Shares the images of another player. Only references are kept.
     */
    public void copyImagesFrom(AnimationPlayer player) {
        // Destroys this player's own images first; afterwards both players hold the same
        // ImageHolder objects, so freeImages on either one destroys them for both.
        freeImages();

        this.images = player.images;
    }

    /**
     * Shares the other player's tiles, frames and timings but builds new states and zeroed
     * offsets, so both players can play the same data independently; this player's images are left
     * as they are.
     */
    public void copyFrom(AnimationPlayer player) {
        reset();

        // reset has already cleared the references, so freeData here only zeroes frameCount and
        // requests a collection; the previous data is dropped without being walked.
        freeData();

        this.sequenceCount = player.sequenceCount;
        this.frameCount = player.frameCount;
        this.tiles = player.tiles;
        this.frames = player.frames;
        this.timings = player.timings;

        states = new PlayState[frameCount];

        for (int index = 0; index < frameCount; ++index) {
            states[index] = new PlayState();
        }

        offsets = new Offsets[frameCount];

        for (int index = 0; index < frameCount; ++index) {
            offsets[index] = new Offsets();

            final int frameCount = this.frames[index].spriteCount;

            offsets[index].offsets = new int[frameCount];

            for (int f = 0; f < frameCount; ++f) {
                offsets[index].offsets[f] = 0;
            }
        }
    }

    /**
     * Like copyFrom, but it also shares the image array; release runs first and destroys this
     * player's current images.
     */
    public void cloneFrom(AnimationPlayer player) {
        release();

        reset();

        this.sequenceCount = player.sequenceCount;
        this.frameCount = player.frameCount;
        this.tiles = player.tiles;
        this.images = player.images;
        this.frames = player.frames;
        this.timings = player.timings;

        states = new PlayState[frameCount];

        for (int index = 0; index < frameCount; ++index) {
            states[index] = new PlayState();
        }

        offsets = new Offsets[frameCount];

        for (int index = 0; index < frameCount; ++index) {
            offsets[index] = new Offsets();

            final int frameCount = this.frames[index].spriteCount;

            offsets[index].offsets = new int[frameCount];

            for (int f = 0; f < frameCount; ++f) {
                offsets[index].offsets[f] = 0;
            }
        }
    }

    /**
     * Merges the given flags into the stored flags instead of replacing them. Bit 1 sets play-once
     * and clears looping (8); otherwise bit 8 adds looping. Bit 16 clears both mirror bits (2 and
     * 4) and sets 16; otherwise 2 and 4 are added. Bits 1 and 16 are never cleared here. Stored 1
     * with input 8 gives 9, which setFlags reads as looping.
     */
    public void setPlayFlags(int index, byte flags) {
        if (isOutOfRange(index)) {
            return;
        }

        // Once clears looping; otherwise looping can be added.
        if ((flags & 1) == 1) {
            states[index].flags |= 1;
            states[index].flags &= ~8;
        }
        else if ((flags & 8) == 8) {
            states[index].flags |= 8;
        }

        if ((flags & 16) == 16) {
            states[index].flags &= ~6;
            states[index].flags |= 16;
        }
        else {
            if ((flags & 2) == 2) {
                states[index].flags |= 2;
            }

            if ((flags & 4) == 4) {
                states[index].flags |= 4;
            }
        }

        // The merged flags take effect on the shared fields immediately.
        setFlags(states[index].flags);
    }

    /**
     * Validates the item and frame against storage limits.
     */
    public boolean isInvalid(int index, int frameIndex) {
        boolean invalid = true;

        if (index >= 0 && index < frameCount) {
            invalid = false;
        }

        if (!invalid) {
            // Frame bounds are checked only after the sequence index has passed, so frames[index]
            // is never read out of range here.
            if (frameIndex >= 0 && frameIndex < frames[index].spriteCount) {
                invalid = false;
            }
            else {
                invalid = true;
            }
        }

        return invalid;
    }

    /**
     * Gets the relative offsets between two frames.
     */
    public Rect getOffsetBetween(int sequenceIndex, int first, int second) {
        Rect offset = new Rect();

        if (isInvalid(sequenceIndex, first) || isInvalid(sequenceIndex, second)) {
            return offset;
        }

        // Each field holds first minus second: x offset, y offset, mirror width and height. Invalid
        // or equal frames give a fresh Rect.
        if (first != second) {
            offset.x = frames[sequenceIndex].sprites[first].offsetX
                - frames[sequenceIndex].sprites[second].offsetX;

            offset.y = frames[sequenceIndex].sprites[first].offsetY
                - frames[sequenceIndex].sprites[second].offsetY;

            offset.width = frames[sequenceIndex].sprites[first].width
                - frames[sequenceIndex].sprites[second].width;

            offset.height = frames[sequenceIndex].sprites[first].height
                - frames[sequenceIndex].sprites[second].height;
        }

        return offset;
    }

    /**
     * Returns an item and frame's relative offset.
     */
    public Rect getFrameOffset(int item, int frameIndex) {
        Rect offset = new Rect();

        if (isInvalid(item, frameIndex)) {
            return offset;
        }

        offset.x = frames[item].sprites[frameIndex].offsetX;
        offset.y = frames[item].sprites[frameIndex].offsetY;
        offset.width = frames[item].sprites[frameIndex].width;
        offset.height = frames[item].sprites[frameIndex].height;

        return offset;
    }

    /**
     * Frees the images and the animation data.
     */
    public void destroy() {
        release();
    }

    /**
     * Destroys every non-null holder before dropping the array, and also sets sequenceCount to
     * zero; the tile tables it counts are left for freeData.
     */
    public void freeImages() {
        if (images != null) {
            final int handleCount = images.length;

            for (int handleIndex = 0; handleIndex < handleCount; ++handleIndex) {
                if (images[handleIndex] != null) {
                    images[handleIndex].destroy();
                }
            }

            for (int handleIndex = 0; handleIndex < handleCount; ++handleIndex) {
                images[handleIndex] = null;
            }

            sequenceCount = 0;

            images = null;
        }
    }

    public void release() {
        // Images.
        freeImages();

        // Animation data.
        freeData();
    }

    /**
     * Clears frame groups, states, timings, offsets and tiles, then sets frameCount to 0, so every
     * later range check fails and isLoaded returns false. Frames and offsets are walked with the
     * count read before clearing, and timings with the number of speed scales.
     */
    public void freeData() {
        final int fileCount = frameCount;
        int frameRate = 0, handleCount = 0, imageIndex = 0;

        // Frames.
        if (frames != null) {
            for (int frameIndex = 0; frameIndex < fileCount; ++frameIndex) {
                if (frames[frameIndex] != null) {
                    frameRate = frames[frameIndex].spriteCount;

                    for (int index = 0; index < frameRate; ++index) {
                        if ((frames[frameIndex].sprites[index] != null)
                            && (frames[frameIndex].sprites[index].parts != null)) {
                            frames[frameIndex].sprites[index].parts = null;
                        }
                    }

                    // The FrameGroup objects themselves are emptied rather than just dropped, so a
                    // player sharing them through copyFrom or cloneFrom also sees zero frames.
                    frames[frameIndex].spriteCount = 0;

                    if (frames[frameIndex].sprites != null) {
                        frames[frameIndex].sprites = null;
                    }
                }
            }

            frames = null;
        }

        // Data entities.
        if (states != null) {
            handleCount = states.length;

            for (int stateIndex = 0; stateIndex < handleCount; ++stateIndex) {
                if (states[stateIndex] != null) {
                    states[stateIndex] = null;
                }
            }

            states = null;
        }

        if (timings != null) {
            for (int index = 0; index < speedScales.length; ++index) {
                if (timings[index] != null) {
                    for (imageIndex = 0; imageIndex < fileCount; ++imageIndex) {
                        if (timings[index].cumulative[imageIndex] != null) {
                            timings[index].cumulative[imageIndex] = null;
                        }
                    }
                }
            }

            for (imageIndex = 0; imageIndex < speedScales.length; ++imageIndex) {
                if ((timings[imageIndex] != null) && (timings[imageIndex].cumulative != null)) {
                    timings[imageIndex].cumulative = null;
                }
            }

            for (imageIndex = 0; imageIndex < speedScales.length; ++imageIndex) {
                if (timings[imageIndex] != null) {
                    timings[imageIndex] = null;
                }
            }

            timings = null;
        }

        if (offsets != null) {
            for (imageIndex = 0; imageIndex < fileCount; ++imageIndex) {
                if ((offsets[imageIndex] != null)
                    && (offsets[imageIndex].offsets != null)) {
                    offsets[imageIndex].offsets = null;
                }
            }

            offsets = null;
        }

        if (tiles != null) {
            handleCount = tiles.length;

            for (int index = 0; index < handleCount; ++index) {
                if (tiles[index] != null) {
                    tiles[index] = null;
                }
            }

            tiles = null;
        }

        // Sequence count.
        frameCount = 0;

        // This only asks the runtime for a collection; the virtual machine decides when one
        // happens.
        System.gc();
    }

    /**
     * Drops all data references but keeps the images and leaves looping unchanged; mirrored is
     * cleared, and advancing and drawing are switched back on.
     */
    public void reset() {
        sequenceCount = 0;
        frameCount = 0;
        tiles = null;
        frames = null;
        offsets = null;
        timings = null;
        states = null;
        mirrored = false;
        advancing = true;
        drawing = true;
    }

    /**
     * Clears the per-frame offsets of a sequence.
     */
    public void rewindReset(int index) {
        if (isOutOfRange(index)) {
            return;
        }

        // Data must be loaded. Each frame's offset returns to zero, so end times become the plain
        // cumulative sums again.
        for (int index2 = frames[index].spriteCount - 1; index2 >= 0; --index2) {
            offsets[index].offsets[index2] = 0;
        }
    }

}
