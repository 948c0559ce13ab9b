-- The social contacts of person persondetailsid in the order entered: personname,
-- mobileno_person, eventcatg (its label), eventname, eventloc, eventlocpincode, eventdate,
-- eventtime, seatno, noofotherattendees, remarks, message "success"; none: no rows.
SELECT COALESCE(s.personname, '') AS personname, COALESCE(s.mobileno_person, '') AS mobileno_person,
       COALESCE(e.label, s.eventcatg, '') AS eventcatg, COALESCE(s.eventname, '') AS eventname,
       COALESCE(s.eventloc, '') AS eventloc, COALESCE(s.eventlocpincode, '') AS eventlocpincode,
       COALESCE(s.eventdate, '') AS eventdate, COALESCE(s.eventtime, '') AS eventtime, COALESCE(s.seatno, '') AS seatno,
       COALESCE(s.noofotherattendees, '') AS noofotherattendees, COALESCE(s.remarks, '') AS remarks,
       'success' AS message
  FROM social_contact s
  LEFT JOIN event_category_mst e ON e.code = s.eventcatg
 WHERE CAST(s.person_id AS VARCHAR) = :persondetailsid
 ORDER BY s.id;
