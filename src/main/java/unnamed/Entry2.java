package unnamed;

/**
 * One entry of a list read as groups of four ints (see Widget.readEntries): an id, its flags, a
 * width and a height. Every field is kept multiplied, as its readers expect.
 */
public class Entry2 {

   // Read as id * -2052741733.
   int id;

   // Read as flags * 734520995.
   int flags;

   // Read as width * -1367911715.
   int width;

   // Read as height * 1020274117.
   int height;
}
