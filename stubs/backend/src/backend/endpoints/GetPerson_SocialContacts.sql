-- The social contacts of person persondetailsid in the order entered: personname,
-- mobileno_person, eventcatg (its label), eventname, eventloc, eventlocpincode, eventdate,
-- eventtime, seatno, noofotherattendees, remarks, message "success"; none: one row of empty values
-- with message "failure".
SELECT COALESCE(s.personname, '') AS personname, COALESCE(s.mobileno_person, '') AS mobileno_person,
       COALESCE(e.label, s.eventcatg, '') AS eventcatg, COALESCE(s.eventname, '') AS eventname,
       COALESCE(s.eventloc, '') AS eventloc, COALESCE(s.eventlocpincode, '') AS eventlocpincode,
       COALESCE(s.eventdate, '') AS eventdate, COALESCE(s.eventtime, '') AS eventtime, COALESCE(s.seatno, '') AS seatno,
       COALESCE(s.noofotherattendees, '') AS noofotherattendees, COALESCE(s.remarks, '') AS remarks,
       CASE WHEN s.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN social_contact s ON CAST(s.person_id AS VARCHAR) = :persondetailsid
  LEFT JOIN event_category_mst e ON e.code = s.eventcatg
 ORDER BY s.id;
